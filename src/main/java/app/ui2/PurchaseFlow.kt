/*
 * Runs one purchase of a paywall plan and turns its outcome into analytics events and UI state.
 * run() logs the start, awaits the billing result and then branches on it. A completed purchase is
 * acknowledged and confirmed with the server, then either onSuccess runs or a pending notice is
 * shown. Cancelled, pending and failed outcomes each clear loading, and only cancel and failure
 * log purchase_failed.
 */
package app.ui2

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.billing.BillingManager
import app.billing.PaywallPlan
import app.data.ApiClient
import app.data.EntitlementRepository
import app.data.EventTracker
import app.data.PrefsStore
import com.synerel.bombom.R
import app.billing.PurchaseHelper

class PurchaseFlow(

    private val analytics: EventTracker,

 private val extraParams: LinkedHashMap<String, String>,

 private val surface: String,

    private val product: PaywallPlan,

    private val purchaser: BillingManager,

    private val activity: Activity,

    private val session: ApiClient,

 private val restoreContext: PrefsStore,

    private val onSuccess: () -> Unit,

        private val loadingState: MutableState<Boolean>,

 private val messageState: MutableState<Int?>

) {
    suspend fun run() {
        analytics.track(
            "purchase_started",
            extraParams + mapOf(
                "surface" to surface,
                "product_id" to product.productId
            )
        )
        // The outcome is bound here so the Purchased and PurchaseFailed branches can read its
        // token and error.
        when (
            val outcome =
                purchaser.purchase(activity, product)
        ) {
            is app.billing.PurchaseResult.Purchased -> {
                analytics.track(
                    "purchase_completed",
                    extraParams + mapOf(
                        "surface" to surface,
                        "product_id" to product.productId
                    )
                )
                purchaser.acknowledgeLastPurchase()
                // With a purchase token, the entitlement is refreshed for that token; if the token
                // is null, pollUntilReady is used instead. Either result becomes serverConfirmed.
                val serverConfirmed = outcome.purchaseToken?.let { token ->
                    EntitlementRepository.refreshEntitlement(
                        session,
                        restoreContext,
                        token,
                        product.productId
                    )
                } ?: EntitlementRepository.pollUntilReady(
                    session,
                    restoreContext
                )
                // Loading is cleared only after the server check returns, so the loading state
                // covers that wait.
                PurchaseHelper.setLoading(loadingState, false)
                if (serverConfirmed) {
                    onSuccess()
                } else {
                    // Billing succeeded but the server did not confirm, so onSuccess is skipped
                    // and a notice is shown.
                    messageState.value =
                        R.string.paywall_server_pending_notice
                }
            }
            app.billing.PurchaseResult.CancelledOutcome -> {
                PurchaseHelper.setLoading(loadingState, false)
                // A cancellation is logged as purchase_failed with cancelled=true and shows no
                // message.
                analytics.track(
                    "purchase_failed",
                    extraParams + mapOf(
                        "surface" to surface,
                        "product_id" to product.productId,
                        "error" to "user_cancelled",
                        "cancelled" to "true"
                    )
                )
            }
            app.billing.PurchaseResult.PendingOutcome -> {
                // A pending purchase logs no event and only sets a notice.
                PurchaseHelper.setLoading(loadingState, false)
                messageState.value =
                    R.string.paywall_purchase_pending
            }
            is app.billing.PurchaseResult.PurchaseFailed -> {
                PurchaseHelper.setLoading(loadingState, false)
                // Map plus puts the right-hand entries last, so surface, product_id, error and
                // cancelled replace any same-named keys in extraParams.
                analytics.track(
                    "purchase_failed",
                    extraParams + mapOf(
                        "surface" to surface,
                        "product_id" to product.productId,
                        "error" to outcome.error,
                        "cancelled" to "false"
                    )
                )
                messageState.value =
                    R.string.paywall_purchase_failed
            }
        }
    }
}
