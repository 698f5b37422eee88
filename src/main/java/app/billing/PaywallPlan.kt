/*
 * Holds the display and pricing data for one paywall plan, together with its selling backend.
 */
package app.billing

data class PaywallPlan(
    val productId: String,
    val priceLabel: String,
    val priceMicros: Long,
    val currencyCode: String?,
    val isYearly: Boolean,
    val trialDays: Int?,
    val backend: ProductSource,
)
