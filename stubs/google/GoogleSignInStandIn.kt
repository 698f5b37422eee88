// Stand-in for Google sign-in's Credential Manager provider (Play services' account sheet, which can't be had here).
// androidx.credentials picks it as it picks Play services' provider: the manifest's service carries it under
// `androidx.credentials.CREDENTIAL_PROVIDER_KEY`, and CredentialManager.create(context) loads it where the platform has
// no credential service (so under Robolectric). Asked for a Google ID token (GetGoogleIdOption), it offers the device's
// Google accounts (`accounts`, set by a test) and hands back the chosen one's GoogleIdTokenCredential, as the real sheet
// does; its ID token is an unsigned JWT (alg none) with Google's issuer, the app's server client ID as audience and the
// account's sub, e-mail and name, which the backend stand-in's `api/auth/google` reads. A dismissed sheet (`dismiss`)
// is a GetCredentialCancellationException, no account a NoCredentialException. It makes no network call.
package stubs.google

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.IBinder
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.concurrent.Executor

class GoogleSignInStandIn(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    /** A Google account on the device. */
    data class Account(val email: String, val name: String)

    companion object {
        /** The device's Google accounts, the first of which the parent picks. */
        @JvmStatic val accounts = mutableListOf<Account>()
        /** The parent closes the sheet without picking an account. */
        @JvmStatic var dismiss = false

        private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        /** An unsigned JWT-shaped Google ID token for [account], for the app whose server client ID is [audience]. */
        fun idToken(account: Account, audience: String): String {
            val now = System.currentTimeMillis() / 1000
            val claims = JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                .put("sub", "g" + Integer.toUnsignedString(account.email.lowercase().hashCode()))
                .put("email", account.email).put("email_verified", true).put("name", account.name)
                .put("iat", now).put("exp", now + 3600)
            return b64("""{"alg":"none","typ":"JWT"}""") + "." + b64(claims.toString()) + "."
        }
    }

    /**
     * Always reports itself available, whereas Play services' provider answers false when Google
     * Play services is missing or too old on the device.
     */
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        val account = accounts.firstOrNull()
        // The cancellation signal is never read, so a cancelled request still gets its callback,
        // whereas Play services' provider drops the result once the signal is cancelled.
        executor.execute {
            when {
                option == null || account == null -> callback.onError(NoCredentialException("no Google account"))
                dismiss -> callback.onError(GetCredentialCancellationException("activity is cancelled by the user."))
                else -> callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(account.email)
                    .setIdToken(idToken(account, option.serverClientId)).setDisplayName(account.name).build()))
            }
        }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException("not offered by Google sign-in")) }

    /**
     * Answers success and changes nothing, whereas Play services' provider signs the user out of
     * Google sign-in, so that the next request does not sign in automatically.
     */
    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }
}

/** The manifest's holder of the provider's name, as Play services' CredentialProviderMetadataHolder is. */
class GoogleCredentialProviderHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
