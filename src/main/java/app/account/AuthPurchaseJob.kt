/*
 * Wraps emailSignIn as a suspend (CoroutineScope) -> Unit so a launch can run it, holding the
 * fourteen values that call needs until then; the continuation argument is accepted and dropped.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.billing.PaywallPlan
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope

/**
 * The job AuthPurchaseSignInAction variant 0 launches, the CheckEmail step's "Confirm email": [emailSignIn] with
 * the action's states, in the order that function takes them.
 */
class AuthPurchaseJob(
    private val apiClient: ApiClient,
    private val session: PrefsStore,
    private val emailField: MutableState<String>,
    private val passwordField: MutableState<String>,
    private val handler: EventTracker,
    private val scope: CoroutineScope,
    private val context: Context,
    private val items: MutableState<List<PaywallPlan>>,
    private val errorMessage: MutableState<Int?>,
    private val errorState: MutableState<String?>,
    private val onSuccess: MutableState<Function0<Unit>>,
    private val params: MutableState<Any?>,
    private val token: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes the constructor's scope rather than the launch's, and returns emailSignIn's result as
     * invoke's, so its suspension and any exception reach the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = emailSignIn(
        apiClient, session, emailField, passwordField, handler, this.scope, context, items, errorMessage, errorState,
        onSuccess, params, token, loadingState,
    )
}
