// Stand-in for the Selnodex billing SDK (com.selnodex.*), a paid third-party SDK that can't be had
// here; it answers unpaid. The paywall of a placement and the products it sells.
package com.selnodex.models

import java.math.BigDecimal

class SelnodexPaywall internal constructor(
    internal val products: List<SelnodexPaywallProduct>,
)

class SelnodexPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    /** Null for a product that is not a subscription. */
    val subscriptionDetails: SelnodexProductSubscriptionDetails?,
) {
    class Price(
        val amount: BigDecimal,
        val localizedString: String,
        val currencyCode: String,
    )
}

class SelnodexProductSubscriptionDetails(
    val subscriptionPeriod: SelnodexProductSubscriptionPeriod,
    val introductoryOfferPhases: List<SelnodexProductDiscountPhase>,
)

class SelnodexProductSubscriptionPeriod(
    val unit: SelnodexPeriodUnit,
    val numberOfUnits: Int,
)

enum class SelnodexPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

class SelnodexProductDiscountPhase(
    val paymentMode: PaymentMode,
    val subscriptionPeriod: SelnodexProductSubscriptionPeriod,
) {
    enum class PaymentMode { FREE_TRIAL }
}
