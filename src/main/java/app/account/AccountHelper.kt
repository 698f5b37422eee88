/*
 * Stores a signed-in session and shows the dialog an emailed link opens. applyAuthResponse writes
 * the token pair and the account's email and id in one SharedPreferences edit, then logs an
 * account_signed_in event. AccountLinkCoroutine calls it on success before its own callback.
 * showLinkDialog keeps four per-link states: done, loading, the typed password and the last error.
 * It hands the same instances to AuthCoroutine and OnboardingContent, so what the coroutine writes
 * is what the dialog draws.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.ApiClient
import app.data.AppSettings
import app.data.AuthTokenResponse
import app.data.EventTracker
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import app.data.PrefsStore

object AccountHelper {
    /** The device's region (ISO 3166 country of the default locale), or null when it names none. */
    fun countryCode(): String? = Locale.getDefault().country.takeIf { it.isNotBlank() }

    /**
     * Applies an auth answer (sign-in, sign-up, verified email, reset password): keeps the token
     * pair the way ApiClient's token refresh does, and the account's email and id that
     * PrefsStore.logOutAccount clears again, then records the sign-in with its provider.
     * statusState and continueStreaming are the caller's own: it sets its screen state and goes on
     * itself once this returns.
     */
    @JvmStatic
    fun applyAuthResponse(
        repository: AppSettings,
        analytics: EventTracker,
        scope: CoroutineScope,
        context: Context,
        statusState: MutableState<*>? = null,
        api: ApiClient,
        response: AuthTokenResponse,
        authProvider: String? = null,
        continueStreaming: Boolean = false,
    ) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the new token pair.
        repository.prefs.edit()
            .putString("access_token", response.accessToken)
            .putString("refresh_token", response.refreshToken)
            .putString("account_email", response.user.email)
            .putString("account_user_id", response.user.id)
            .apply()
        // authProvider defaults to null, so a caller that names none records the event with a null
        // provider.
        analytics.track("account_signed_in", mapOf("provider" to authProvider))
    }

    /**
     * The dialog an emailed link opens over the app root (GartaniaAppContent kind 0, while
     * MainActivity.deepLinkState holds the link; AuthCallbackEffect variant 0 is its restart block
     * in compiled form). A VerifyEmail link sends its token at once (AuthCoroutine kind 0) and
     * shows "Verifying email…", then "Email verified"; a ResetPassword link asks for the new
     * password and ends in "Password reset complete". OnboardingContent kind 1 draws it; onClose
     * clears the link.
     */
    @JvmStatic
    @Composable
    fun showLinkDialog(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, link: AuthDeepLink, onClose: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // done turns true once the email is verified or the password reset; the close button
        // then goes and only the success title stays.
        val done = remember(link) { mutableStateOf<Boolean?>(false) }
        val loading = remember(link) { mutableStateOf(false) }
        val password = remember(link) { mutableStateOf("") }
        val errorMessage = remember(link) { mutableStateOf<String?>(null) }
        // Only a verification link sends at once; a password-reset link waits for the parent's
        // submit.
        if (link.kind == VerificationKind.VerifyEmail) {
            // The effect restarts only when link changes, so recomposing while verifying does not
            // send the token twice.
            LaunchedEffect(link) {
                AuthCoroutine(0, context, api, prefs, tracker, scope, loading, done, errorMessage, link).run()
            }
        }
        Dialog(onDismissRequest = onClose) {
            OnboardingContent(
                link, scope, api, prefs, tracker, context, onClose, done, loading, password, errorMessage, 1
            ).invoke(currentComposer, 0)
        }
    }
}
