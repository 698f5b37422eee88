package app.billing

import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.selnodex.models.SelnodexProductDiscountPhase
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the display catalog for a placement from the Selnodex paywall, so the plans returned here are
 * taken from the paywall the user is served rather than from Play Console.
 *
 * A missing paywall yields an empty result rather than an exception, because the caller treats
 * "no plans" as the paywall's reload/error state.
 */
object PaywallLoader {
    /**
     * Volatile so a write from one thread is seen by readers on another.
     */
    @Volatile
    var initialized = false

    /**
     * A null paywall gives an empty list, and the analytics view is logged only once a paywall
     * exists.
     */
    suspend fun loadPaywallProducts(
        placementId: String,
        productIds: List<String>,
    ): List<PaywallPlan> {
        // The coroutine stays suspended until PaywallCallback resumes it.
        val paywall =
            suspendCancellableCoroutine<SelnodexPaywall?> { cont ->
                // The callback may resume with null; that collapses to the empty catalog below.
                Selnodex.getPaywall(
                    placementId,
                    callback = PaywallCallback(cont),
                )
            }
                ?: return emptyList()

        // Mark the paywall displayed so Selnodex counts this view toward paywall analytics.
        Selnodex.logShowPaywall(paywall)

        // The view is already logged by the time products load, so a failed product fetch still
        // counts as a show.
        val products =
            suspendCancellableCoroutine<List<SelnodexPaywallProduct>> { cont ->
                Selnodex.getPaywallProducts(paywall, callback = PaywallProductsCallback(cont))
            }

        // When the caller names the products it expects, only those survive; otherwise every product on
        // the variation is used. Preferring the matched subset keeps the screen on the products we intend
        // to show even if the variation happens to bundle others.
        val wanted = productIds.toSet()
        // An empty productIds list means no filter, so every product on the variation is offered.
        val matched =
            if (wanted.isEmpty()) {
                // The variation's own order is kept in this case.
                products
            } else {
                // Ids that match no product are dropped without error.
                products.filter { it.vendorProductId in wanted }
            }
        // Fail open rather than show an empty paywall: if none of the requested ids survive the filter
        // (a misconfigured product list, say), fall back to whatever the variation actually serves so the
        // user still sees a real price instead of the retry screen.
        val chosen = matched.ifEmpty { products }

        // Products without subscription details, such as one-time ones, are left out.
        return chosen.mapNotNull { product ->
            val sub = product.subscriptionDetails ?: return@mapNotNull null
            // The trial-shaped offer, when the subscription carries one — its period is the headline trial
            // length. A subscription without a trial offer simply has no trial to show.
            val trial = sub.introductoryOfferPhases.firstOrNull {
                // Only a free trial counts; paid introductory phases give no trialDays.
                it.paymentMode == SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL
            }

            PaywallPlan(
                productId = product.vendorProductId,
                priceLabel = product.price.localizedString,
                priceMicros = product.price.amount.movePointRight(6).toLong(),
                currencyCode = product.price.currencyCode,
                isYearly = sub.subscriptionPeriod.unit == SelnodexPeriodUnit.YEAR,
                trialDays =
                    trial?.subscriptionPeriod?.let { p ->
                        when (p.unit) {
                            // A 1-week trial gives 7 days and a 1-month trial gives 30, matching
                            // the Play path.
                            SelnodexPeriodUnit.DAY -> p.numberOfUnits
                            SelnodexPeriodUnit.WEEK -> p.numberOfUnits * 7
                            SelnodexPeriodUnit.MONTH -> p.numberOfUnits * 30
                            SelnodexPeriodUnit.YEAR -> p.numberOfUnits * 365
                            // An unknown unit gives null, so that plan shows no trial.
                            SelnodexPeriodUnit.UNKNOWN -> null
                        }
                    },
                backend = SelnodexPlan(product),
            )
        }
    }
}
