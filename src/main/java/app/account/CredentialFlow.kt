/*
 * Requests a Google ID token through Android's Credential Manager and turns every outcome into an
 * AuthStateMarker: a success carrying the token and display name, a cancellation, or a failure
 * with an optional message. requestCredential builds a Google ID option, suspends on
 * getCredential, and checks the returned credential's class and type before parsing its data.
 * Expected exceptions become failure markers rather than escaping to the caller, and a
 * cancellation is logged through logCancellation before CredentialCancelled is returned.
 */
package app.account

import android.content.Context
import android.util.Log
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import androidx.credentials.exceptions.GetCredentialCancellationException as CredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException as CredentialRequestException
import androidx.credentials.exceptions.NoCredentialException as NoCredentialAvailableException
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest as CredentialRequest
import androidx.credentials.GetCredentialResponse as CredentialResponse
import androidx.credentials.CustomCredential as CustomIdentityCredential
import androidx.credentials.Credential as IdentityCredential
import com.google.android.libraries.identity.googleid.GetGoogleIdOption as GoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException as GoogleIdTokenParseException

/**
 * Obtains a Google ID token credential through the credential request flow.
 */
object CredentialFlow {

    /**
     * Requests a Google ID token credential and suspends until it is acquired
     * or the request fails.
     */
    suspend fun requestCredential(context: Context): AuthStateMarker {
        // The try spans both the request and the parse, so a parse error thrown by createFrom also
        // reaches the catch blocks below.
        return try {
            if ("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com".isBlank()) {
                return CredentialFailure(message = null)
            }
            // Passing false to setFilterByAuthorizedAccounts lets the picker offer any Google
            // account on the device, not only accounts that have already authorized this client
            // ID.
            val googleIdOption: GoogleIdOption = GoogleIdOption.Builder().setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").setFilterByAuthorizedAccounts(false).build()
            val request = CredentialRequest(listOf(googleIdOption))
            // Suspends until the credential request completes
            val response: CredentialResponse = CredentialManager.create(context).getCredential(context, request)

            val credential: IdentityCredential = response.credential
            // A Google ID token arrives as a CustomCredential, so both the class and the type
            // string must match before its data bundle is parsed; any other credential, such as a
            // password, becomes a failure that names its type.
            if (credential is CustomIdentityCredential && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                CredentialSuccess(googleIdTokenCredential.idToken, googleIdTokenCredential.displayName)
            } else {
                val unexpectedCredentialType = credential.type
                CredentialFailure(message = "Unexpected credential type: " + unexpectedCredentialType)
            }
        } catch (e: CredentialCancellationException) {
            // Cancellation is returned as its own marker rather than a failure, so callers can
            // tell a dismissed prompt apart from an error.
            logCancellation(e)
            CredentialCancelled
        } catch (e: NoCredentialAvailableException) {
            // When no matching credential is available, the failure carries a null message.
            CredentialFailure(message = null)
        } catch (e: CredentialRequestException) {
            // The two catches above handle subclasses of this exception, so they must stay ahead
            // of this general catch or it would take them; a null message falls back to the
            // exception's class name.
            CredentialFailure(message = e.message ?: e::class.simpleName)
        } catch (e: GoogleIdTokenParseException) {
            // Raised by createFrom when the credential data cannot be read as a Google ID token.
            CredentialFailure(message = e.message ?: GoogleIdTokenParseException::class.simpleName)
        }
    }

    /**
     * Logs at warning level, appending the exception's message so the cancellation reason shows in
     * logcat.
     */
    private fun logCancellation(e: CredentialCancellationException) {
        Log.w("ParentAuth",
            "google credential flow cancelled — if the parent did not dismiss it, " +
                "check `adb logcat -s Auth.Api.Credentials` for the real cause " +
                "(28444 = OAuth client/consent screen mismatch, not an app bug): " +
                e.message
        )
    }
}
