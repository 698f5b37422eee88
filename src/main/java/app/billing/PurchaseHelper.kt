/*
 * Starts paywall purchases and shows the paywall screen for callers that run outside composition.
 * launchPurchase turns the shared spinner flag on and clears the message state, then launches a
 * PurchaseFlow coroutine in the caller's scope. The flow receives those same loading and message
 * states, so it posts the outcome. purchaseScreen builds a composable lambda around PaywallScreen
 * and invokes it directly with the composer and change mask it was given.
 */
package app.billing

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.ui2.PaywallScreen
import app.ui2.PurchaseFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The paywall's purchase helpers that its callers use: setLoading sets the purchase spinner's flag.
object PurchaseHelper {
    @JvmStatic
    fun setLoading(state: MutableState<Boolean>, loading: Boolean) {
        state.value = loading
    }

    /**
     * Starts buying [plan] (a signed-in parent's tap on the paywall, AuthPurchaseSignInAction): the spinner
     * on and the last message cleared, then a [PurchaseFlow] runs in [scope] and clears the spinner itself.
     */
    @JvmStatic
    fun launchPurchase(
        context: Context,
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        message: MutableState<Int?>,
        tracker: EventTracker,
        params: LinkedHashMap<String, String>,
        surface: String,
        billing: BillingManager,
        api: ApiClient,
        prefs: PrefsStore,
        onSuccess: () -> Unit,
        plan: PaywallPlan,
    ) {
        setLoading(loading, true)
        message.value = null
        scope.launch {
            // The cast makes an Activity context a precondition: any other Context throws
            // ClassCastException inside the coroutine, after the spinner has already been switched
            // on.
            PurchaseFlow(tracker, params, surface, plan, billing, context as Activity, api, prefs, onSuccess, loading, message).run()
        }
    }

    /**
     * The paywall route ("paywall/{surface}", ComposableRouteBuilder kind 2, and ComposeEffect2 kind 0) in
     * the lowered form its callers call: [PaywallScreen] with [onClose] and [onSignIn].
     */
    @JvmStatic
    fun purchaseScreen(
        prefs: PrefsStore,
        api: ApiClient,
        tracker: EventTracker,
        surface: String,
        onClose: () -> Unit,
        onSignIn: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { PaywallScreen(prefs, api, tracker, surface, onClose, onSignIn) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
