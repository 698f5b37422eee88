package app.billing

/** Restore succeeded. Carries the active purchase (if queryable) so caller can populate success UI. */
data class RestoredResult(
    val purchaseToken: String?,
    val productId: String?,
) : RestoreOutcome {
    /**
     * Printed as Restored with both fields, including null ones.
     */
    override fun toString(): String = "Restored(purchaseToken=$purchaseToken, productId=$productId)"
}
