// Bridge: EmailSignInCoroutine's selectPaywallPlan (the plan a parent chose before signing in, bought once signed in)
// names the paywall's purchase start app.purchase.PurchaseHelper.launchPurchase, with its own labels for the states it
// hands on (the spinner's flag as `errorState`, the event attributes as a LinkedHashMap<String?, Any?>): this hands
// them on to app.billing.PurchaseHelper.launchPurchase, which starts the purchase.
package app.purchase

import android.content.Context
import androidx.compose.runtime.MutableState
import app.billing.BillingManager
import app.billing.PaywallPlan
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope

object PurchaseHelper {
    @Suppress("UNCHECKED_CAST")
    fun launchPurchase(context: Context, scope: CoroutineScope, loading: MutableState<*>, message: MutableState<Int?>,
        tracker: EventTracker, params: LinkedHashMap<String?, Any?>, surface: String, billing: BillingManager, api: ApiClient,
        prefs: PrefsStore, onSuccess: () -> Unit, plan: PaywallPlan) =
        app.billing.PurchaseHelper.launchPurchase(context, scope, loading as MutableState<Boolean>, message, tracker,
            params as LinkedHashMap<String, String>, surface, billing, api, prefs, onSuccess, plan)
}
