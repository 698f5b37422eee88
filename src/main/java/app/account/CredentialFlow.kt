package app.account

import android.content.Context
import android.util.Log
import com.google.android.gms.internal.play_billing.j2
import credentialerrors.CredentialCancellationException
import credentialerrors.CredentialRequestException
import credentialerrors.NoCredentialAvailableException
import credentials.CredentialClient
import credentials.CredentialRequest
import credentials.CredentialResponse
import credentials.CustomIdentityCredential
import credentials.IdentityCredential
import googleid.GoogleIdOption
import googleid.GoogleIdTokenParseException

/**
 * Obtains a Google ID token credential through the credential request flow.
 */
object CredentialFlow {

    /**
     * Requests a Google ID token credential and suspends until it is acquired
     * or the request fails.
     */
    suspend fun requestCredential(context: Context): AuthStateMarker {
        return try {
            // The client ID is a non-blank literal, so this check never fails and the early
            // failure is never returned.
            if ("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com".isBlank()) {
                return CredentialFailure(message = null)
            }
            val googleIdOption: GoogleIdOption = GoogleIdOption()
            val request = CredentialRequest(listOf(googleIdOption))
            // Suspends until the credential request completes
            val response: CredentialResponse = CredentialClient.getCredential(context, request)

            val credential: IdentityCredential = response.credential
            // Only a custom credential carrying the Google ID token type string is parsed; any
            // other credential becomes a failure naming its type.
            if (credential is CustomIdentityCredential && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                // Parsing can throw GoogleIdTokenParseException, which the last catch turns into a
                // failure.
                val googleIdTokenCredential = j2.o(credential.data)
                CredentialSuccess(googleIdTokenCredential.idToken, googleIdTokenCredential.displayName)
            } else {
                val unexpectedCredentialType = credential.type
                CredentialFailure(message = "Unexpected credential type: " + unexpectedCredentialType)
            }
        } catch (e: CredentialCancellationException) {
            // Cancellation is logged and reported as CredentialCancelled, not as a failure, so
            // callers can tell a dismissal apart from an error.
            logCancellation(e)
            CredentialCancelled
        } catch (e: NoCredentialAvailableException) {
            // No available credential yields a failure with a null message, the same result as the
            // blank client ID check.
            CredentialFailure(message = null)
        } catch (e: CredentialRequestException) {
            // Falls back to the exception's class name when it has no message, so the failure text
            // is never null here.
            CredentialFailure(message = e.message ?: e::class.simpleName)
        } catch (e: GoogleIdTokenParseException) {
            CredentialFailure(message = e.message ?: GoogleIdTokenParseException::class.simpleName)
        }
    }

    private fun logCancellation(e: CredentialCancellationException) {
        // The message sends readers to the Auth.Api.Credentials logcat tag and treats code 28444
        // as an OAuth client or consent screen mismatch.
        Log.w("ParentAuth",
            "google credential flow cancelled — if the parent did not dismiss it, " +
                "check `adb logcat -s Auth.Api.Credentials` for the real cause " +
                "(28444 = OAuth client/consent screen mismatch, not an app bug): " +
                e.message
        )
    }
}
