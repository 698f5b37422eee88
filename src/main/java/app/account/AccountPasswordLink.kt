/*
 * Posts a new password for the signed-in account and turns the answer into the session. run builds
 * the request from three text states and sends it on the IO dispatcher. On success it hands the
 * answer to AccountHelper.applyAuthResponse before calling callback. Any exception from building,
 * encoding or sending lands in errorState instead.
 */
package app.account

import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.AppSettings
import app.data.EventTracker
import app.data.PasswordResetConfirmRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the email sign-in or link request and reports the outcome into the given states.
 */
class AccountLinkCoroutine(
    private val api: ApiClient,
    private val repository: AppSettings,
    private val analytics: EventTracker,
    private val nameState: MutableState<String?>,
    private val domainState: MutableState<String?>,
    private val emailState: MutableState<String?>,
    private val sessionState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val doneState: MutableState<Boolean>,
    private val callback: () -> Unit,
    private val scope: CoroutineScope,
    private val context: android.content.Context,
) {
    /**
     * Sends the password, its confirmation and a display name taken from the three text states. On
     * success the auth response is applied as an email sign-in without continuing streaming, then
     * callback runs. On failure the exception message goes to errorState.
     */
    suspend fun run() {
        runCatching {
            // Go by the values: nameState carries the password, domainState its confirmation and
            // emailState the display name, as SignInScreen passes them.
            val body = PasswordResetConfirmRequest(
                password = nameState.value,
                passwordConfirm = domainState.value,
                displayName = emailState.value,
                activeProfileId = repository.activeProfileId,
            )
            val bodyJson = api.json.encodeToString(PasswordResetConfirmRequest.serializer(), body)
            // The blocking request leaves the caller's dispatcher; its result is the
            // AuthTokenResponse that onSuccess receives.
            withContext(Dispatchers.IO) { api.postForm(bodyJson) }
        }.onSuccess { response ->
            AccountHelper.applyAuthResponse(
                repository = repository,
                analytics = analytics,
                scope = scope,
                context = context,
                statusState = sessionState,
                api = api,
                response = response,
                authProvider = "email",
                continueStreaming = false,
            )
            // Called only after the session is stored, so SignInScreen's clearing of the three
            // fields happens on success alone.
            callback()
        }.onFailure { throwable ->
            errorState.value = throwable.message
        }

        // Set on both paths, so doneState ends false after every attempt.
        doneState.value = false
    }
}
