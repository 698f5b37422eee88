package app.billing

/** Result of a purchase attempt. */
sealed interface PurchaseResult {
    /** Successful purchase. */
    data class Purchased(val purchaseToken: String?, val productId: String?) :
        PurchaseResult

    /** User cancelled the purchase. */
    data object CancelledOutcome : PurchaseResult

    /** Purchase is pending. */
    data object PendingOutcome : PurchaseResult

    /** Purchase failed with error. */
    data class PurchaseFailed(val error: String) : PurchaseResult
}
