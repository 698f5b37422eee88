/*
 * Runs one of two sign-in flows as a suspend call and reports through shared Compose states:
 * loading, error, and state, which holds a message. With kind 0 the input is an AuthDeepLink: its
 * token and the device id are encoded as JSON and sent to verifyEmail on the IO dispatcher. With
 * any other kind a Google credential is requested, and its id token goes to signInWithGoogle the
 * same way. Either reply goes to AccountHelper.applyAuthResponse, and a failure message lands in
 * state.
 */
package app.account

import android.content.Context
import app.data.ApiClient
import app.data.AppSettings
import app.data.EmailVerifyRequest
import app.data.EventTracker
import app.data.SocialAuthRequest
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Kind 0 verifies an email deep link; any other kind signs in with a Google credential.
class AuthCoroutine(
    private val kind: Int,
    private val context: Context,
    private val client: ApiClient,
    private val settings: AppSettings,
    private val analytics: EventTracker,
    private val scope: CoroutineScope,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val error: androidx.compose.runtime.MutableState<Boolean?>,
    private val state: androidx.compose.runtime.MutableState<String?>,
    private val input: Any,
) {

    suspend fun run() {
        if (kind == 0) {
            // The cast throws if input is not an AuthDeepLink, so callers must pair kind 0 with a
            // link.
            val link = input as AuthDeepLink
            loading.value = true
            // runCatching captures encoding and network failures in outcome instead of letting
            // them propagate out of run.
            var outcome = kotlin.runCatching {
                val request = EmailVerifyRequest(link.token, installId = settings.deviceId)
                val body = client.json.encodeToString(EmailVerifyRequest.serializer(), request)
                withContext(Dispatchers.IO) { client.verifyEmail(body) }
            }
            outcome.onSuccess { reply ->
                AccountHelper.applyAuthResponse(settings, analytics, scope, context, api = client, response = reply)
                error.value = true
            }
            if (outcome.exceptionOrNull() != null) {
                state.value = outcome.exceptionOrNull()!!.message
            }
            loading.value = false
            return
        }

        // For any kind other than 0 the input must be a no-argument callback, and it runs only
        // after a successful Google exchange.
        val onSuccess = input as () -> Unit
        val credential = app.account.CredentialFlow.requestCredential(context)
        when (credential) {
            is app.account.CredentialSuccess -> {
                val reply = kotlin.runCatching {
                    val request = SocialAuthRequest(credential.idToken, settings.deviceId)
                    val body = client.json.encodeToString(SocialAuthRequest.serializer(), request)
                    withContext(Dispatchers.IO) { client.signInWithGoogle(body) }
                }
                reply.onSuccess {
                    AccountHelper.applyAuthResponse(settings, analytics, scope, context, error, client, it, "google", false)
                    onSuccess()
                }
                reply.exceptionOrNull()?.let { failure ->
                    android.util.Log.w("GartaniaAuth", "google exchange failed: ${failure.message}", failure)
                    state.value = failure.message
                }
            }
            // A cancelled prompt sets no message, and only the loading flag is cleared below.
            app.account.CredentialCancelled -> {}
            is app.account.CredentialFailure -> {
                val reason = credential.message
                android.util.Log.w("GartaniaAuth", "google credential failed: ${reason}")
                // A failure without a message falls back to a localized default text.
                state.value = reason ?: context.getString(R.string.google_no_account_returned)
            }
        }
        loading.value = false
    }
}
