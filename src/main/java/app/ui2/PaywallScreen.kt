/*
 * Shows the paywall for one surface. Its plans, chosen product id, busy flag and message resource
 * live in remembered state that the plan cards and the two actions read and write. Plans load once
 * per surface, and a spinner shows while they are null or an action is busy. The start button
 * appears only when the chosen id matches a loaded plan, and both buttons are hidden while loading
 * is set.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.billing.BillingManager
import app.billing.PaywallPlan
import app.account.AuthPurchaseSignInAction
import app.account.AuthFlowAction
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.theme.Palette
import app.ui.ScreenComponents
import com.synerel.bombom.R

/**
 * The paywall (PurchaseHelper.purchaseScreen): the plans served for [surface], each a [PaywallPlanOption]
 * that selects it, and a button that buys the selected one (AuthPurchaseSignInAction variant 1); without an
 * access token it calls [onSignIn] instead. Restore purchases runs AuthFlowAction variant 1 (UserActionCoroutine's restore). A finished purchase closes the screen through [onClose]; a pending or failed one shows its message.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PaywallScreen(prefs: PrefsStore, api: ApiClient, tracker: EventTracker, surface: String, onClose: () -> Unit, onSignIn: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One billing manager exists per entry into composition, and the fetch, the purchase and the
    // restore all share it.
    val billing = remember { BillingManager(context) }
    val plans = remember { mutableStateOf<List<PaywallPlan>?>(null) }
    val selected = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<Int?>(null) }
    // The fetch is keyed on surface, so a new surface restarts it. Until it returns, plans stay
    // null and the spinner shows.
    LaunchedEffect(surface) { plans.value = billing.fetchProducts(surface, emptyList()) }
    Column(
        Modifier.fillMaxSize().background(Palette.background).statusBarsPadding().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ScreenComponents.TopBarWithBack(stringResource(R.string.subscription_title), onClose, null)
        Column(Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.paywall_headline), color = Palette.title, fontWeight = FontWeight.Bold)
            val items = plans.value
            // Either condition alone shows the spinner, so it also appears above the loaded cards
            // while an action runs.
            if (items == null || loading.value) CircularProgressIndicator(color = Palette.action)
            // Yearly plans get the yearly title and per-year period, and all others the monthly
            // ones. No savings figure is passed, so no badge shows.
            items?.forEach { plan ->
                PaywallPlanOption(
                    plan,
                    if (plan.isYearly) R.string.subscription_plan_yearly else R.string.subscription_plan_monthly,
                    if (plan.isYearly) R.string.paywall_per_year else R.string.paywall_per_month,
                    null,
                    selected.value == plan.productId,
                    SetValueAction(plan, selected, 0) as () -> Unit,
                )
            }
            message.value?.let { Text(stringResource(it), color = Palette.muted) }
            // A chosen id that matches no loaded plan gives null and hides the start button.
            val plan = items?.firstOrNull { it.productId == selected.value }
            if (plan != null && !loading.value) {
                // Signed out, the plan stays chosen and the parent signs in first; signed in, the purchase starts.
                ScreenComponents.PillButton(stringResource(R.string.start), {
                    // A new action object is built on each tap with the current state holders and
                    // a fresh empty map.
                    AuthPurchaseSignInAction(plan, prefs, tracker, linkedMapOf<String, String>(), surface, onSignIn, selected, message,
                        context, scope, loading, billing, api, onClose).invoke()
                })
            }
            if (!loading.value) {
                // Restore (AuthFlowAction variant 1): a purchase found and confirmed closes the screen, else its message shows.
                ScreenComponents.PillButton(stringResource(R.string.paywall_restore), {
                    AuthFlowAction(scope, loading, message, billing, api, prefs, tracker, linkedMapOf<String, Any?>(), surface, onClose).invoke()
                })
            }
        }
    }
}
