/*
 * Hosts the whole app UI in one composition and turns incoming intents into shared state the
 * composition reads. Every intent, at creation or later through onNewIntent, goes through
 * handleLink. handleLink hands it to the deep-link handler, stores a notification tap for the app
 * root, and sets deepLinkState for verify-email and reset-password view links. At creation it also
 * starts a restore of the last video on the application's scope.
 */
package com.synerel.bombom

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.account.AuthDeepLink
import app.account.VerificationKind
import app.actions.GartaniaAppContent
import app.playback.ResumeRestoreTask
import app.ui2.DeepLinkHandler
import java.util.Locale
import kotlinx.coroutines.launch
import push.PushRegistrar
import push.PushTap

/** The app's one activity: it shows the root composition and takes the app's deep links. */
class MainActivity : ComponentActivity() {

    /** The email link being handled (verify email or reset password); the account-link dialog shows while it is set. */
    @JvmField
    val deepLinkState: MutableState<AuthDeepLink?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is handled before setContent, so a link that opened the activity is already
        // in deepLinkState at the first composition.
        handleLink(intent)
        // Kind 2 is the outermost level of the root: theme, then surface, then the app root.
        val root = GartaniaAppContent(application as GartaniaApplication, this, 2)
        // The root is called with the current composer and changed flags 0, meaning no parameter
        // is known to be unchanged.
        setContent { root.invoke(currentComposer, 0) }
        // A video played within the last four hours comes back where it was left (ResumeRestoreTask kind 1).
        val app = application as GartaniaApplication
        // The restore runs on the application's scope, not one tied to the activity.
        app.appScope.launch { ResumeRestoreTask(app, this@MainActivity, 1).invoke(this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLink(intent)
    }

    /** A notification's tap (its extras); `bombom://dev-info` opens the developer-info sheet; `gartania://verify-email?token=…` and `gartania://reset-password?token=…` the account-link dialog. */
    private fun handleLink(intent: Intent?) {
        DeepLinkHandler.handleDeepLink(intent)
        // A tapped notification's screen waits for the app root, which takes it to the parent area (PushRegistrar.pendingTap).
        @Suppress("UNCHECKED_CAST")
        PushRegistrar.fromIntent(intent)?.let { (PushRegistrar.pendingTap as MutableState<PushTap?>).value = it }
        // Only ACTION_VIEW intents with a data uri go on; any other intent returns after the
        // handler and notification steps.
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data ?: return
        // The link names are a guess: the first commit's code has only the two kinds and the token.
        val target = uri.host?.takeIf { it.isNotEmpty() } ?: uri.pathSegments.firstOrNull() ?: return
        // Lowercasing with Locale.ROOT matches names in any letter case, the same way under every
        // device locale.
        val kind = when (target.lowercase(Locale.ROOT)) {
            "verify-email" -> VerificationKind.VerifyEmail
            "reset-password" -> VerificationKind.ResetPassword
            else -> return
        }
        // A missing or blank token drops the link, so deepLinkState changes only when both kind
        // and token are usable.
        val token = uri.getQueryParameter("token")?.takeIf { it.isNotBlank() } ?: return
        deepLinkState.value = AuthDeepLink(kind, token)
    }
}
