/*
 * Sends a password-reset or verification email to the address held in email and reports the result
 * through three holders: the sent message, the error message and the loading flag. Either request
 * is serialized with repository.json and passed to the matching ApiClient call inside
 * withContext(dc.j0_2.b).
 */
package app.account

import android.content.Context
import com.synerel.bombom.R
import app.data.ApiClient
import app.data.EmailAuthAction
import app.data.EmailVerificationSendRequest
import app.data.PasswordResetRequest
import w0.v0_2

// Kind 0 requests a password reset email, any other kind resends the verification email.
class SendPasswordResetEmail(
    private val repository: ApiClient,
    private val email: v0_2<*>,
    private val context: Context,
    private val resetEmailSent: v0_2<String?>,
    private val resetEmailError: v0_2<String?>,
    private val resetEmailLoading: v0_2<Boolean>,
    private val kind: Int,
) : suspend (dc.x_2) -> Unit {

    override suspend fun invoke(scope: dc.x_2) {
        // runCatching routes any exception from serializing, from the call or from the
        // EmailAuthAction cast to onFailure. That includes CancellationException, so cancellation
        // also ends up there.
        runCatching {
            val response = if (kind == 0) {
                val request = PasswordResetRequest(email.value as String)
                val body = repository.json.encodeToString(PasswordResetRequest.serializer(), request)
                kotlinx.coroutines.withContext(dc.j0_2.b) { repository.sendPasswordReset(body) }
            } else {
                val request = EmailVerificationSendRequest(email.value as String)
                val body = repository.json.encodeToString(EmailVerificationSendRequest.serializer(), request)
                kotlinx.coroutines.withContext(dc.j0_2.b) { repository.sendEmailVerification(body) }
            }
            response as EmailAuthAction
        }.onSuccess { response ->
            resetEmailSent.value = response.message ?: context.getString(R.string.email_sent)
        }.onFailure { error ->
            resetEmailError.value = error.message
        }
        // Loading is cleared after either outcome, because runCatching lets no exception get past
        // it before this line.
        resetEmailLoading.value = false
    }
}
