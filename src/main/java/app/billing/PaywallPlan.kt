package app.billing

data class PaywallPlan(
    val id: String,
    val formattedPrice: String,
    val priceMicros: Long,
    val currencyCode: String?,
    val isYearly: Boolean,
    val trialDays: Int?,
    val backend: ProductSource,
)
