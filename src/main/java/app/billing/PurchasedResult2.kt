package app.billing

/** Play Console path: the purchase went through. */
data class PurchasedResult2(
    val purchaseToken: String,
    val productId: String?,
) : PurchaseResult2 {
    /**
     * The token is printed in full, so this string carries the purchase token.
     */
    override fun toString(): String = "Purchased(purchaseToken=$purchaseToken, productId=$productId)"
}
