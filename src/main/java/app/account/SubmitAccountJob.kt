/*
 * Submits e-mail credentials from a coroutine and writes the outcome into Compose state objects
 * shared with the auth screen. run builds a sign-up or log-in body based on isSignUp, serializes
 * it with the API client's json instance, and makes the network call on Dispatchers.IO. On success
 * the response goes through AccountHelper.applyAuthResponse, and then the screen either moves to
 * the CheckEmail step or onLoggedIn is called. On failure the exception's message goes into error.
 * inFlight is set back to false at the end of either path.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.AppSettings
import app.data.AuthTokenResponse
import app.data.EmailLoginRequest
import app.data.EmailSignupRequest
import app.data.EventTracker
import io.sentry.config.a_2.s as showEmailAuthStep
import app.account.AuthScreen as EmailAuthAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the e-mail sign-up or log-in request and updates the auth screen state with the outcome.
 */
class SubmitAccountJob(
    val isSignUp: Boolean,
    val api: ApiClient,
    val settings: AppSettings,
    val email: MutableState<String>,
    val password: MutableState<String>,
    val displayName: MutableState<String>,
    val onLoggedIn: () -> Unit,
    val tracker: EventTracker,
    val scope: CoroutineScope,
    val context: Context,
    val account: MutableState<AuthTokenResponse?>,
    val authStep: MutableState<EmailAuthAction>,
    val error: MutableState<String?>,
    val pendingEmail: MutableState<String?>,
    val successMessage: MutableState<String?>,
    val otp: MutableState<String>,
    val infoMessage: MutableState<String?>,
    val inFlight: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The job AuthLoadingAction launches: [run]. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * The scope argument passed to invoke is ignored; applyAuthResponse receives the scope field
     * instead.
     */
    suspend fun run() {
        val json = api.json
        // Any exception from encoding or from the request, on either branch, is captured in result
        // instead of escaping, so the state updates below still run.
        val result: Result<AuthTokenResponse> = runCatching {
            if (isSignUp) {
                // A blank display name such as "  " is sent as null rather than as whitespace.
                val request = EmailSignupRequest(
                    email.value,
                    password.value,
                    displayName.value.takeIf { it.isNotBlank() },
                    settings.installId,
                )
                val body = json.encodeToString(EmailSignupRequest.serializer(), request)
                // Only the network call moves to the IO dispatcher; the JSON encoding above runs
                // on the caller's dispatcher.
                withContext(Dispatchers.IO) { api.signUpWithEmail(body) }
            } else {
                val request = EmailLoginRequest(email.value, password.value, settings.installId)
                val body = json.encodeToString(EmailLoginRequest.serializer(), request)
                withContext(Dispatchers.IO) { api.login(body) }
            }
        }
        // The response is applied to settings and the account state before the screen step changes
        // or onLoggedIn runs.
        result.onSuccess { response ->
            AccountHelper.applyAuthResponse(settings, tracker, scope, context, account, api, response, "email", isSignUp)
            if (isSignUp) {
                showEmailAuthStep(authStep, error, pendingEmail, successMessage, otp, infoMessage, EmailAuthAction.CheckEmail)
                // Assigned after showEmailAuthStep, so afterward it holds the address from the
                // response's verification, or null when the response has no verification.
                pendingEmail.value = response.verification?.email
            } else {
                onLoggedIn()
            }
        }
        // error takes the exception's message as is; the success path leaves error untouched here.
        result.exceptionOrNull()?.let { failure ->
            error.value = failure.message
        }
        // Cleared only after the success or failure handling above has written its state.
        inFlight.value = false
    }
}
