package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

object AccountHelper {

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
        if (link.kind == VerificationKind.VerifyEmail) {
            LaunchedEffect(link) {
                AuthCoroutine(0, context, api, prefs, tracker, scope, loading, done, errorMessage, link).run()
            }
        }
        Dialog(onDismissRequest = onClose) {
            val content = OnboardingContent(
                link, scope, api, prefs, tracker, context, onClose, done, loading, password, errorMessage, 1
            )
            (content as @Composable () -> Unit)()
        }
    }
}
