/*
 * Builds the YouTube sign-in sheet's pieces: a sign-in hint above the page, a signed-in notice
 * over it, a dialog for when Google refuses the sign-in, an analytics event for acknowledging that
 * refusal, and the WebView itself. The composables only forward their visibility to
 * YoutubeAccountUtils. createPageWebView links the WebView to the caller's MutableState holders. A
 * JavaScript bridge and a navigation client both write into those holders, so the sheet recomposes
 * as the page changes. The bridge and client are attached first, and loadUrl is the last step.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.webkit.WebView
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import app.data.EventTracker
import app.theme.Palette
import com.synerel.bombom.R

/** The YouTube account sheet's page, as [PageContent] shows it: its pieces and its WebView. */

/** Above the page: the hint asking the parent to sign in, while [visible]. */
@Composable
internal fun PageHeader(visible: Boolean) = YoutubeAccountUtils.SheetHint(visible)

/** Over the page: the line that tells the parent they are signed in, while [visible]. */
@Composable
internal fun PageNotice(visible: Boolean) = YoutubeAccountUtils.SignInSuccess(visible)

/**
 * Google refused the sign-in in the app's WebView: the parent acknowledges it ([onConfirm]) and stays on the page, or
 * closes the sheet ([onBack]).
 */
@Composable
internal fun ConfirmDialog(onConfirm: () -> Unit, onBack: () -> Unit) {
    // Tapping outside the dialog or pressing back runs onConfirm, so it acknowledges the refusal
    // and keeps the page instead of closing the sheet.
    AlertDialog(
        onDismissRequest = onConfirm,
        title = { Text(stringResource(R.string.embed_blocked_sign_in)) },
        text = { Text(stringResource(R.string.youtube_account_signin_refused)) },
        confirmButton = { TextButton(onConfirm) { Text(stringResource(android.R.string.ok), color = Palette.accent) } },
        dismissButton = { TextButton(onBack) { Text(stringResource(android.R.string.cancel), color = Palette.muted) } },
    )
}

/** The parent acknowledged Google's refusal of the sign-in ([refusals] so far in the sheet opened from [source]). */
internal fun EventTracker.trackConfirm(source: String, sheetId: String, refusals: Int) =
    track("youtube_account_signin_refused_ack", mapOf("source" to source, "sheetId" to sheetId, "refusals" to refusals.toString()))

/**
 * The sheet's WebView on YouTube's sign-in page: the page's interactions come back through the step bridge
 * ([StepBridge], posted on [handler]) and its navigation through [WebTrackingClient], which keeps [host], [path],
 * [pageState], [loading] and [canGoBack], reports blank pages into [reported] and raises [signInRefused]. [refusals]
 * counts the refusals the sheet has shown ([retryCount] is the same count, as the sheet hands it on).
 */
@SuppressLint("SetJavaScriptEnabled")
@Suppress("UNUSED_PARAMETER")
internal fun createPageWebView(
    context: Context,
    host: MutableState<String?>,
    path: MutableState<String?>,
    steps: PageState,
    tracker: EventTracker,
    source: String,
    sheetId: String,
    openedAt: Long,
    loading: MutableState<Boolean>,
    canGoBack: MutableState<Boolean>,
    pageState: MutableState<String?>,
    retryCount: MutableState<Int>,
    reported: MutableSet<String>,
    signInRefused: MutableState<Boolean>,
    handler: Handler,
    refusals: MutableState<Int>,
): WebView = WebView(context).apply {
    // The sign-in page needs JavaScript, and the interface added below can only be called from
    // page scripts.
    settings.javaScriptEnabled = true
    // Lets the page use localStorage and sessionStorage, which a WebView leaves off by default.
    settings.domStorageEnabled = true
    // The unchecked casts change only the declared type. The bridge's dispatcher and
    // WebTrackingClient get the same host and path holders, so both write into the state the sheet
    // reads.
    @Suppress("UNCHECKED_CAST")
    addJavascriptInterface(StepBridge(ValueChangeDispatcher(handler, steps, tracker, source, sheetId, openedAt,
        host as MutableState<String>, path as MutableState<String>)), YoutubeAccountUtils.STEP_BRIDGE)
    // The sheet has no forward button: the client's forward state stays its own.
    webViewClient = WebTrackingClient(host, path, steps, tracker, source, sheetId, openedAt, loading, canGoBack,
        mutableStateOf(false), pageState, reported, signInRefused)
    // Loading starts only after the bridge and client are set, so the first page's navigation and
    // interactions are already tracked.
    loadUrl(YoutubeAccountUtils.SIGN_IN_URL)
}
