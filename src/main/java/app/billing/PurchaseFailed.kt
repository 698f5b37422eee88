package app.billing

/** Play Billing outcome: the purchase flow failed with a billing response code. */
data class PurchaseFailed(
    val code: Int,
    val message: String,
) : PurchaseResult2 {
    /**
     * The code is the Play billing response code that the manager formats into billing_<code>.
     */
    override fun toString(): String = "Failed(code=$code, message=$message)"
}
