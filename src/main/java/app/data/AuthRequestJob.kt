/*
 * Sends the request for a new verification code as a coroutine body and writes the outcome into
 * Compose states that the caller owns, so the screen reading them recomposes. Success and failure
 * each set one message state, and the loading flag is cleared after both.
 */
package app.data

import android.content.Context
import androidx.compose.runtime.MutableState
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The CheckEmail step's "Resend email" (AuthLaunchAction variant 1): asks the backend to e-mail a new code to the
 * address awaiting verification (`api/auth/email/verification/send`). Sent, [sent] shows the answer's message and
 * the code typed so far, which the new one replaces, is emptied; a failure's message goes to [error]; [loading]
 * ends either way.
 */
class AuthRequestJob(
    private val api: ApiClient,
    private val email: MutableState<String?>,
    private val context: Context,
    private val sent: MutableState<String?>,
    private val code: MutableState<String>,
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // Encoding and the request both sit inside runCatching, so a serialization error ends
            // up in error the same way a network failure does. A null address is sent as an empty
            // string.
            val body = api.json.encodeToString(EmailVerificationSendRequest.serializer(), EmailVerificationSendRequest(email.value.orEmpty()))
            // The blocking call runs on the IO dispatcher; the state writes that follow resume on
            // the context of the coroutine that invoked this job.
            withContext(Dispatchers.IO) { api.sendEmailVerification(body) }
        }.onSuccess { answer ->
            sent.value = answer.message ?: context.getString(R.string.email_sent)
            code.value = ""
        }.onFailure { error.value = it.message }
        // This sits outside the runCatching chain, so it runs after success and failure alike.
        loading.value = false
    }
}
