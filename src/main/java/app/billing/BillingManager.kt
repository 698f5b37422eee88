package app.billing

import android.app.Activity
import android.content.Context
import app.billing.PurchaseResult.CancelledOutcome as CancelledResult
import app.billing.PurchaseResult.PendingOutcome as PendingResult
import app.billing.PurchaseResult.PurchaseFailed as FailedResult
import app.billing.PurchaseResult.Purchased as PurchasedResult
import com.selnodex.Selnodex
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app-facing facade over the paywall + billing system. When an Selnodex public SDK key is set,
 * Selnodex loads, sells and restores the plans; otherwise this class drives Play Billing directly
 * through [BillingManager2]. Loading plans, buying one, restoring, and acknowledging a purchase all
 * go through the functions here.
 */
class BillingManager(context: Context) {

    // Non-null when running on the Play Console path, where this class owns the Play Billing side and
    // must fetch, purchase, restore, and acknowledge itself. Null when an Selnodex public SDK key is
    // present, in which case every caller falls through to the Selnodex branch below.
    private val service: BillingManager2? =
        if (!"SELNODEX_PUBLIC_SDK_KEY_PLACEHOLDER".isBlank()) {
            // The key is a non-blank literal, so this branch is the one taken and every call goes
            // to Selnodex.
            null
        } else {
            // Reached only when the key is blank; this instance then owns fetch, purchase, restore
            // and acknowledge.
            BillingManager2(context)
        }

    /**
     * Acknowledges the current active subscription purchase. On the Selnodex path this is a no-op; on
     * the Play Console path the client acknowledges it itself through [BillingManager2].
     */
    suspend fun acknowledgeLastPurchase() {
        // With no service this is the Selnodex path, where there is nothing for the client to
        // acknowledge.
        val svc = service ?: return
        // No active subscription means nothing to acknowledge, so the call ends quietly.
        val sub = svc.queryActiveSubscriptions() ?: return
        svc.acknowledgePurchase(sub)
    }

    /**
     * Fetches the display catalog for [productIds]. On the Selnodex path the plans come from the
     * placement's paywall; on the Play Console path they are read from Play Billing product details.
     * Products without a usable offer are left out.
     */
    suspend fun fetchProducts(
        placementId: String,
        productIds: List<String>,
    ): List<PaywallPlan> {
        // A null service hands the whole catalog to the Selnodex paywall loader and skips Play
        // Billing.
        val svc = service
                ?: return PaywallLoader.loadPaywallProducts(placementId, productIds)

        // Products come back in Play's order, not in the order of productIds.
        val details = svc.queryProductDetails(productIds)
        return details.mapNotNull { pd ->
            val offers = pd.subscriptionOfferDetails ?: return@mapNotNull null
            // Prefer a free-trial offer when one exists — it is the headline trial period we want to
            // surface on the plan. Fall back to the first offer otherwise, because a plan without any
            // offer is not purchasable and there is nothing to show for it.
            val offer = offers.firstOrNull {
                // A trial offer is recognised only by a zero-priced first phase; a discounted
                // first phase does not count.
                it.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros == 0L
            } ?: offers.firstOrNull() ?: return@mapNotNull null
            // The token is kept so the purchase later launches with this same offer.
            val offerToken = offer.offerToken
            // The offer is looked up again by its token among the product's offers.
            val selected = offers.firstOrNull { it.offerToken == offerToken } ?: return@mapNotNull null
            // Phases are in billing order, so the first positive-priced phase is the price shown
            // after any trial.
            val phases = selected.pricingPhases.pricingPhaseList
            // The first real-cost phase — the one we present a price for. An offer whose phases carry
            // no positive-priced phase has nothing to buy, so it has no plan and is skipped.
            val recurring = phases.firstOrNull { it.priceAmountMicros > 0 } ?: return@mapNotNull null
            // The trial phase: the zero-priced one, when the offer includes a trial. Its ISO-8601
            // billing period is what becomes trialDays.
            val trialPhase = phases.firstOrNull { it.priceAmountMicros == 0L }

            // A trial of P2W gives 14 days and P1M gives 30; periods such as P1M2D fail the regex
            // and leave trialDays null.
            PaywallPlan(
                productId = pd.productId,
                priceLabel = recurring.formattedPrice,
                priceMicros = recurring.priceAmountMicros,
                currencyCode = recurring.priceCurrencyCode,
                isYearly = recurring.billingPeriod.contains("Y"),
                trialDays = trialPhase?.let { phase ->
                    // Days in an ISO-8601 period such as P7D or P1M; months count as 30 days and years
                    // as 365.
                    val match = Regex("^P(\\d+)([DWMY])$").find(phase.billingPeriod ?: "")
                        ?: return@let null
                    // Digit runs too long for an Int give null here instead of throwing.
                    val count = match.groupValues[1].toIntOrNull() ?: return@let null
                    // Counts near Int range can overflow when multiplied, since no bound is
                    // checked.
                    when (match.groupValues[2]) {
                        "D" -> count
                        "W" -> count * 7
                        "M" -> count * 30
                        "Y" -> count * 365
                        else -> null
                    }
                },
                backend = PlayPlan(pd, offerToken),
            )
        }
    }

    /**
     * Launches the purchase for [plan] and reports the outcome. The two payment paths differ only in where the
     * purchase runs: Selnodex's `makePurchase` owns the Play sheet on its path, so we hand it off and
     * bridge its callback back into a suspending result; the Play Console path launches the Play flow
     * itself and maps the [BillingManager2] outcome into [PurchaseResult].
     *
     * A Play plan that reaches this class while the Play Console path is not active is reported as a
     * failure rather than crashed on, which keeps the paywall in a clean error state instead.
     */
    suspend fun purchase(
        activity: Activity,
        plan: PaywallPlan,
    ): PurchaseResult =
        when (val b = plan.backend) {
            is SelnodexPlan -> {
                // Captured before suspending so the callback reports on the same product that was
                // bought.
                val product = b.product
                suspendCancellableCoroutine { cont ->
                    Selnodex.makePurchase(activity, product, callback = PurchaseCallback(product, cont))
                }
            }

            is PlayPlan -> {
                // A Play plan without a service means the plans came from another path, so it
                // fails instead of launching.
                val svc = service ?: return FailedResult("rail_mismatch")
                // The when is exhaustive over the Play outcomes, so a new outcome type must be
                // mapped here.
                when (val outcome = svc.launchPurchaseFlow(activity, b.product, b.offerToken)) {
                    is PurchasedResult2 ->
                        PurchasedResult(outcome.purchaseToken, outcome.productId)

                    // Cancel and pending are kept apart from failure so the paywall does not show
                    // an error for them.
                    UserCancelled -> CancelledResult

                    // Pending is left unacknowledged here; acknowledgeLastPurchase or restore
                    // covers it later.
                    Pending -> PendingResult

                    is PurchaseFailed -> FailedResult("billing_${outcome.code}")
                }
            }
        }

    /**
     * Restores purchases, and on success reports whether the account holds an active entitlement.
     * A restore that found nothing active reports [NoActiveSubscription].
     *
     * The two paths report an active purchase differently. On the Selnodex path the restore callback
     * tells whether any access level is active. The Play Console path asks the store directly for the
     * active subscription; when one is found its purchase is acknowledged right away, and the token
     * and product are carried into the result so the caller can populate the shared success state
     * without a second query.
     */
    suspend fun restorePurchases(): RestoreOutcome {
        // On the Selnodex path a positive restore carries no token or product, so both fields stay
        // null.
        val svc = service
            ?: return suspendCancellableCoroutine<Boolean> { cont ->
                Selnodex.restorePurchases(callback = ProfileAccessCallback(cont))
            }.let { restored ->
                if (restored) RestoredResult(null, null) else NoActiveSubscription
            }

        // Only the active subscription that was found is looked at; a missing one is reported as
        // nothing active.
        val active = svc.queryActiveSubscriptions()
            ?: return NoActiveSubscription
        // Acknowledged before returning so a restored but unacknowledged purchase is not left
        // pending.
        svc.acknowledgePurchase(active)
        // With several products on the purchase, only the first is reported.
        return RestoredResult(active.purchaseToken, active.products.firstOrNull())
    }

}
