package com.synerel.bombom

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.account.AuthDeepLink
import app.account.VerificationKind
import app.actions.MainActivityAction
import app.actions.renderAppRoot
import app.theme.AppColors
import app.ui2.DeepLinkHandler
import java.util.Locale

/** The app's one activity: it shows the root composition and takes the app's deep links. */
class MainActivity : ComponentActivity() {

    /** The email link being handled (verify email or reset password); the account-link dialog shows while it is set. */
    @JvmField
    val deepLinkState: MutableState<AuthDeepLink?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleLink(intent)
        val app = application as GartaniaApplication
        val recreate = MainActivityAction(this, 0)
        // The first commit's root composition, GartaniaAppContent, does not compile yet (README); until it does,
        // this is its theme and full-size surface (kinds 2 and 1) around the app root that its kind 0 calls.
        val root: @Composable () -> Unit = {
            Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) { renderAppRoot(app) { recreate.invoke() } }
        }
        setContent { AppColors.AppTheme(rememberComposableLambda(-1894910137, true, root), currentComposer, 6) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLink(intent)
    }

    /** `bombom://dev-info` opens the developer-info sheet; `gartania://verify-email?token=…` and `gartania://reset-password?token=…` the account-link dialog. */
    private fun handleLink(intent: Intent?) {
        DeepLinkHandler.handleDeepLink(intent)
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data ?: return
        // The link names are a guess: the first commit's code has only the two kinds and the token.
        val target = uri.host?.takeIf { it.isNotEmpty() } ?: uri.pathSegments.firstOrNull() ?: return
        val kind = when (target.lowercase(Locale.ROOT)) {
            "verify-email" -> VerificationKind.VerifyEmail
            "reset-password" -> VerificationKind.ResetPassword
            else -> return
        }
        val token = uri.getQueryParameter("token")?.takeIf { it.isNotBlank() } ?: return
        deepLinkState.value = AuthDeepLink(kind, token)
    }
}
