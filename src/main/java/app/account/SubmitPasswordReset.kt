/*
 * Starts a password-reset confirmation from a button tap without blocking it: invoke sets the
 * shared states on the calling thread, then launches the suspend work in scope and returns at
 * once.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.AppSettings
import app.data.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The submit button of the email deep-link dialog's password reset (OnboardingContent kind 0):
 * marks the request running, clears the last error and sends the new password with the link's
 * token (ProfileSetupCoroutine.confirmPasswordReset). On success done turns true and the dialog
 * shows "Password reset complete"; a failure's message goes to errorMessage; loading ends either
 * way.
 */
class SubmitPasswordReset(
    private val scope: CoroutineScope,
    private val loading: MutableState<*>,
    private val errorMessage: MutableState<*>,
    private val api: ApiClient,
    private val link: AuthDeepLink,
    private val settings: AppSettings,
    private val password: MutableState<*>,
    private val tracker: EventTracker,
    private val context: Context,
    private val done: MutableState<*>,
) : () -> Unit {
    /**
     * loading is set and the error cleared before the launch, so the next frame already shows the
     * request running and no stale message.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (loading as MutableState<Boolean>).value = true
        (errorMessage as MutableState<String?>).value = null
        // The coroutine outlives this invoke; cancelling scope cancels the request.
        scope.launch {
            ProfileSetupCoroutine(
                api, settings, tracker, password as MutableState<String?>, done as MutableState<Boolean>,
                errorMessage, loading, scope, context,
            ).confirmPasswordReset(link)
        }
    }
}
