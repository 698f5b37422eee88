/*
 * Runs two suspend steps of the account flow, each reporting through MutableState holders rather
 * than return values. emailSignIn posts emailField's value as emailCode together with the
 * password. On success it applies the returned tokens; on failure it stores the error message;
 * after either, it clears loadingState. selectPaywallPlan consumes the chosen plan once, then
 * reports a missing sign-in, calls onSuccess when the refreshed entitlement is ready, or starts a
 * purchase.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.billing.BillingManager
import app.billing.PaywallPlan
import app.data.ApiClient
import app.data.AuthTokenResponse
import app.data.EmailVerifyRequest
import app.data.EntitlementRepository
import app.data.EventTracker
import app.data.PrefsStore
import app.data.isReady
import app.purchase.PurchaseHelper
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun emailSignIn(
    apiClient: ApiClient,
    session: PrefsStore,
    emailField: MutableState<String>,
    passwordField: MutableState<String>,
    handler: EventTracker,
    scope: CoroutineScope,
    context: Context,
    items: MutableState<List<PaywallPlan>>,
    errorMessage: MutableState<Int?>,
    errorState: MutableState<String?>,
    onSuccess: MutableState<Function0<Unit>>,
    params: MutableState<Any?>,
    token: MutableState<String>,
    loadingState: MutableState<Boolean>
) {
    // Encoding and the request both sit inside runCatching, so a serialization error and a failed
    // request both end in onFailure, which puts the message into errorState.
    runCatching {
        val body = apiClient.json.encodeToString(
            EmailVerifyRequest.serializer(),
            EmailVerifyRequest(
                emailCode = emailField.value,
                password = passwordField.value,
                importGuestProfileId = session.activeProfileId,
            ),
        )
        // Only the request runs on Dispatchers.IO; the result handlers run back in the caller's
        // context.
        withContext(Dispatchers.IO) {
            apiClient.publicPostRequest<AuthTokenResponse>("auth/email/verify-code", body)
        }
    }
        .onSuccess { response ->
            AccountHelper.applyAuthResponse(session, handler, scope, context, items, apiClient, response, "email", false)
            io.sentry.config.a_2.s(errorMessage, errorState, onSuccess, passwordField, params, token, AuthScreen.Options)
        }
        .onFailure { errorState.value = it.message }
    loadingState.value = false
}

internal suspend fun selectPaywallPlan(
    apiClient: ApiClient,
    session: PrefsStore,
    loading: MutableState<Boolean>,
    selectedItem: MutableState<String?>,
    items: MutableState<List<PaywallPlan>>,
    errorMessage: MutableState<Int?>,
    context: Context,
    scope: CoroutineScope,
    errorState: MutableState<String?>,
    handler: EventTracker,
    params: LinkedHashMap<String?, Any?>,
    token: String,
    billingManager: BillingManager,
    onSuccess: () -> Unit
) {
    // It continues only while loading is true and the selected id matches a plan in items; both
    // holders are then cleared, so a repeated call returns at once.
    if (!loading.value) return
    val planId = selectedItem.value ?: return
    val plan = items.value.find { it.productId == planId } ?: return
    selectedItem.value = null
    loading.value = false
    // Without an access token the user gets R.string.paywall_sign_in_required, and neither the
    // entitlement fetch nor the purchase runs.
    if (!session.hasAccessToken) {
        errorMessage.value = R.string.paywall_sign_in_required
        return
    }
    EntitlementRepository.fetchEntitlement(apiClient, session)
    // When the cached entitlement is active, onSuccess runs and no purchase is launched.
    if (session.entitlementCache.value.isReady()) {
        onSuccess()
        return
    }
    PurchaseHelper.launchPurchase(
        context,
        scope,
        errorState,
        errorMessage,
        handler,
        params,
        token,
        billingManager,
        apiClient,
        session,
        onSuccess,
        plan,
    )
}
