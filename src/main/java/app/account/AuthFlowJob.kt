/*
 * Adapts the password-reset confirmation to a suspend (CoroutineScope) -> Unit block that a launch
 * can take; each invoke builds a fresh ProfileSetupCoroutine from the stored states and confirms
 * the reset for link.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import kotlinx.coroutines.CoroutineScope

/**
 * The job AuthFlowAction variant 0 launches for an e-mailed link's new password: the same reset as
 * SubmitPasswordReset, [ProfileSetupCoroutine.confirmPasswordReset] with the action's states.
 */
class AuthFlowJob(
    private val api: ApiClient,
    private val link: AuthDeepLink,
    private val prefs: PrefsStore,
    private val password: MutableState<String?>,
    private val tracker: EventTracker,
    private val scope: CoroutineScope,
    private val context: Context,
    private val done: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope invoke receives is not passed on: ProfileSetupCoroutine gets the constructor's
     * scope, and the continuation argument is never stored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ProfileSetupCoroutine(api, prefs, tracker, password, done, errorMessage, loading, this.scope, context)
            .confirmPasswordReset(link)
    }
}
