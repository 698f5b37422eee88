/*
 * Runs the YouTube account sheet: a top bar, a toolbar with back and reload, and PageContent's
 * WebView, while polling for a YouTube session and logging the parent's steps. All sheet state is
 * remembered in YoutubeAccountSheet and shared by reference with the toolbar, the reload action,
 * PageContent and the effects, which read and set it. Every step goes through logStep, so each
 * event carries the sheet's id and a running index. The page scripts set a window flag and use
 * once listeners, so a page reports its first interaction, and each input its first typing, at
 * most once.
 */
package app.ui2

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.material3.TextButton
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutine.tasks.NavEffectCoroutine
import app.data.EventTracker
import app.theme.Palette
import app.ui.ScreenComponents
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.UUID

/**
 * The YouTube account sheet: YouTube's sign-in page in a WebView, so that the parent's YouTube
 * session is kept in the app's cookies, with the helpers its pieces call.
 */
object YoutubeAccountUtils {
    /** The page the sheet opens; after sign-in YouTube goes on to the account's own page. */
    internal const val SIGN_IN_URL = "https://m.youtube.com/signin?next=%2Ffeed%2Fyou"

    /** Page interactions logged by name; any other is logged as "touch". */
    @JvmField val interactionEvents: Set<String> = setOf("click", "scroll", "submit")

    /** Input fields logged by kind; any other is logged as "other". */
    @JvmField val inputKinds: Set<String> = setOf("email", "password", "text", "tel")

    /** Delays of the checks after a page loads: the blank-page probes, and the session polling's pace (the first). */
    @JvmField val timeoutsMs: LongArray = longArrayOf(1500L, 3000L, 6000L)

    /** The checks after a reported page while the parent stays on it (WebTrackingClient's DelayedPageCheck). */
    @JvmField val delayedCheckDelays: LongArray = longArrayOf(10_000L, 30_000L, 60_000L)

    /** The blank-page probes of a finished YouTube page (WebTrackingClient's WebViewTask), at the sheet's own delays. */
    @JvmField val sessionCheckDelays: LongArray = timeoutsMs

    /** The name the page scripts call the sheet's [StepBridge] by. */
    const val STEP_BRIDGE = "GartaniaSteps"

    /**
     * Run on each page: the first click, scroll or submit anywhere on the page is handed to the step bridge as
     * "interacted" (once per page).
     */
    const val pageScript = "(function(){if(window.__gartaniaSteps||!window.$STEP_BRIDGE)return;window.__gartaniaSteps=true;" +
        "['click','scroll','submit'].forEach(function(t){document.addEventListener(t,function(){" +
        "$STEP_BRIDGE.onStep('interacted',t);},{capture:true,passive:true,once:true});});})();"

    /** Run after [pageScript]: each input field on the page now hands its first typing to the step bridge as "typed" with the field's type. */
    const val pageFollowUpScript = "(function(){if(!window.$STEP_BRIDGE)return;document.querySelectorAll('input').forEach(function(i){" +
        "if(i.__gartaniaTyped)return;i.__gartaniaTyped=true;i.addEventListener('input',function(){" +
        "$STEP_BRIDGE.onStep('typed',i.type);},{once:true});});})();"

    /** Keeps the host and path of the page at [url] in [host] and [path] (empty when it has none), and [pageState] at [stage]. */
    @JvmStatic fun updateNavigationState(
        host: MutableState<String?>, path: MutableState<String?>, pageState: MutableState<String?>, url: String?, stage: String,
    ) {
        // Uri.parse is guarded and a null url parses as empty, so a missing URL leaves host and
        // path empty. SIGN_IN_URL gives host m.youtube.com and path /signin.
        val uri = runCatching { Uri.parse(url.orEmpty()) }.getOrNull()
        host.value = uri?.host.orEmpty()
        path.value = uri?.path.orEmpty()
        pageState.value = stage
    }

    /** A page event of the sheet's WebView client, logged as a step ([logStep]). */
    @JvmStatic fun logPageEvent(
        steps: SelectionState, tracker: EventTracker, source: String, sheetId: String, openedAt: Long,
        host: State<String?>, path: State<String?>, step: String, key: String?, extras: Map<String, String?>,
    ) = logStep(steps, tracker, source, sheetId, openedAt, host, path, step, key, extras)

    /** True while the WebView's cookies hold a signed-in YouTube session. */
    @JvmStatic fun hasYouTubeSession(): Boolean =
        CookieManager.getInstance().getCookie("https://www.youtube.com")?.contains("LOGIN_INFO=") == true

    /**
     * Returns the current value; when called during composition, the read makes the caller
     * recompose on change.
     */
    @JvmStatic fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

    /**
     * Logs one step taken in the sheet as "youtube_account_step", with the page it was taken on.
     * A step with a [key] is logged once per sheet (the keys are kept in [steps]); one without is
     * logged each time. [steps] also numbers the steps logged.
     */
    @JvmStatic fun logStep(
        steps: SelectionState, tracker: EventTracker, source: String, sheetId: String, openedAt: Long,
        host: State<String?>, path: State<String?>, step: String, key: String?, extras: Map<String, String?>,
    ) {
        // A keyed step already in steps.items ends here, before the count moves, so index numbers
        // only the steps that were logged. A step without a key always passes.
        if (key != null && !steps.items.add(key)) return
        // The count rises before the event is built, so the first logged step carries index "1".
        // secondsOpen is whole seconds by integer division, so 95,400 ms gives "95". The path is
        // cut to 120 characters, and extras are added last, so an extras entry with the same name
        // replaces the built one.
        steps.count++
        tracker.track("youtube_account_step", mapOf(
            "source" to source, "sheetId" to sheetId, "step" to step, "index" to steps.count.toString(),
            "secondsOpen" to ((System.currentTimeMillis() - openedAt) / 1000).toString(),
            "host" to host.value, "path" to path.value?.take(120),
        ) + extras)
    }

    /** The line that tells the parent they are signed in, shown while [visible]; lowered as the Java lambdas call it. */
    @JvmStatic fun drawSignInSuccess(changed: Int, composer: Composer, visible: Boolean) {
        // Runs SignInSuccess in the given composer with the caller's change flags; when visible is
        // false, nothing is drawn.
        val content: @Composable () -> Unit = { SignInSuccess(visible) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The hint above the page asking the parent to sign in, shown while [visible]; lowered as the Java lambdas call it. */
    @JvmStatic fun drawSheetHint(changed: Int, composer: Composer, visible: Boolean) {
        val content: @Composable () -> Unit = { SheetHint(visible) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    internal fun SignInSuccess(visible: Boolean) {
        if (visible) Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.CheckCircle, null, tint = Palette.accent)
            Text(stringResource(R.string.youtube_account), Modifier.padding(start = 8.dp), color = Palette.ink)
        }
    }

    @Composable
    internal fun SheetHint(visible: Boolean) {
        if (visible) Text(stringResource(R.string.embed_blocked_sign_in), Modifier.padding(16.dp), color = Palette.muted)
    }

    /**
     * The sheet opened from [source], lowered as its callers call it; [onSignedIn] may be left out
     * ($default bit 3). [onClose] closes it, [onSignedIn] (when given) is offered once the parent
     * has signed in; while [enabled], a session already there when the sheet opens counts as done.
     */
    @JvmStatic fun showYoutubeAccountSheet(
        tracker: EventTracker, source: String, onClose: () -> Unit, onSignedIn: (() -> Unit)?, enabled: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit 8 of default marks onSignedIn as left out. For example, default = 8 passes null even
        // when a callback was given, and with null the sheet never shows Done.
        val content: @Composable () -> Unit = {
            YoutubeAccountSheet(tracker, source, onClose, if (default and 8 == 0) onSignedIn else null, enabled)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * All sheet state lives in this function's remember calls, so it is dropped when the sheet
     * leaves composition and starts fresh when the sheet opens again.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun YoutubeAccountSheet(tracker: EventTracker, source: String, onClose: () -> Unit, onSignedIn: (() -> Unit)?, enabled: Boolean) {
        // One random id per opened sheet, kept across recompositions, ties all of that sheet's
        // step events together.
        val sheetId = remember { UUID.randomUUID().toString() }
        val openedAt = remember { System.currentTimeMillis() }
        // Holds the keys of the steps already logged and the running count. It is new for each
        // sheet, so the same keys may be logged again in another sheet.
        val steps = remember { SelectionState() }
        val host = remember { mutableStateOf("") }
        val path = remember { mutableStateOf("") }
        val pageState = remember { mutableStateOf("loading") }
        // Filled by the SideEffect below from the view tree; it stays null until a WebView is
        // attached.
        val webView = remember { mutableStateOf<WebView?>(null) }
        val canGoBack = remember { mutableStateOf(false) }
        val loading = remember { mutableStateOf(false) }
        // Google refused the sign-in in this WebView (its "signin/rejected" page), and how often it has.
        val signInRefused = remember { mutableStateOf(false) }
        val refusals = remember { mutableStateOf(0) }
        // Keyed on the flag, the effect restarts only when the flag flips. The first run, with
        // false, does nothing, so refusals counts changes to true: refused, cleared, then refused
        // again gives 2.
        LaunchedEffect(signInRefused.value) { if (signInRefused.value) refusals.value++ }
        // A Handler on the main looper lets work handed to PageContent run on the UI thread, where
        // WebView calls belong.
        val handler = remember { Handler(Looper.getMainLooper()) }
        // The session as last polled (null until then), as seen before, whether the parent signed
        // in while the sheet was open, and whether the sheet is done with it.
        val session = remember { mutableStateOf<Boolean?>(null) }
        val lastSession = remember { mutableStateOf<Boolean?>(null) }
        val signedIn = remember { mutableStateOf(false) }
        val done = remember { mutableStateOf(false) }
        // Keyed on Unit, NavEffectCoroutine runs once per opening of the sheet and is cancelled
        // when the sheet closes.
        LaunchedEffect(Unit) { NavEffectCoroutine(tracker, source, sheetId, 8).invoke(this) }
        LaunchedEffect(Unit) {
            // The first poll happens at once, then one every timeoutsMs[0], 1500 ms. The loop ends
            // only when the effect is cancelled as the sheet leaves composition.
            while (true) {
                session.value = HasYouTubeSessionRef.instance() as Boolean
                delay(timeoutsMs[0])
            }
        }
        // Keyed on session.value, PromptStateCollector restarts only when a poll gives a different
        // answer. Polls of null, false, false, true start it three times, not four.
        LaunchedEffect(session.value, block = PromptStateCollector(enabled, session, lastSession, signedIn, done, null)
            as suspend CoroutineScope.() -> Unit)
        // The page probes' reports, kept once each; the sheet reads them, so a blank page is shown.
        val reported = remember { java.util.Collections.newSetFromMap(mutableStateMapOf<String, Boolean>()) }
        // reported is a set over a snapshot state map, so adding or removing the blank report
        // recomposes the sheet, and blank follows it.
        val blank = "youtube_account_page_blank" in reported
        // Only a change to true sets the stage here; the retry sets it back to loading itself.
        LaunchedEffect(blank) { if (blank) pageState.value = "blank" }
        // ProbeStopFlag.raised is a shared flag that is set false while this sheet is in
        // composition and true once it leaves.
        DisposableEffect(Unit) {
            ProbeStopFlag.raised = false
            onDispose { ProbeStopFlag.raised = true }
        }
        // Keyed on Unit, this effect runs once when the sheet opens, with the same state holders
        // that the rest of the sheet writes.
        DisposableEffect(Unit, effect = DisposableEffectFactory(openedAt, tracker, source, sheetId, signedIn, done, host, path, pageState))
        // PageContent makes the page's WebView: the toolbar's back and reload and the retry act on it as found in the sheet.
        val root = LocalView.current
        // After every successful composition, the view tree is searched again from the
        // composition's root view, so webView picks up a WebView that PageContent attached later.
        SideEffect { webView.value = findWebView(root) }
        Column(Modifier.fillMaxSize()) {
            ScreenComponents.TopBarWithBack(stringResource(R.string.youtube_account), onClose, null)
            // Done needs both a sign-in seen while the sheet was open and an onSignedIn given by
            // the caller.
            if (signedIn.value && onSignedIn != null) ScreenComponents.DoneButton(Modifier, onSignedIn)
            Row(verticalAlignment = Alignment.CenterVertically) {
                (WebToolbarContent(steps, tracker, source, sheetId, openedAt, host, path, webView, canGoBack) as @Composable () -> Unit)()
                IconButton(WebNavigationAction(steps, tracker, source, sheetId, openedAt, host, path, webView, 1) as () -> Unit) {
                    Icon(Icons.Filled.Refresh, null, tint = Palette.ink)
                }
            }
            // A page the probes found blank is offered again: the retry reloads it and probes anew.
            if (blank) TextButton({
                // The report is removed first, so blank turns false and the button goes away. The
                // stage then returns to loading, and the reload runs only when a WebView has been
                // found.
                reported.remove("youtube_account_page_blank")
                pageState.value = "loading"
                webView.value?.reload()
            }) { Text(stringResource(R.string.embed_blocked_retry), color = Palette.accent) }
            // The page under the sign-in hint (while the session is not known to be there), with the signed-in line
            // over it, and Google's refusal of the sign-in as a dialog whose Cancel closes the sheet.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // PageContent gets zero padding and every state holder it may change; the casts
                // let it take host, path and pageState as String? states.
                PageContent(PaddingValues(0.dp), enabled, session, steps, tracker, source, reported, handler, signInRefused,
                    onClose, host as MutableState<String?>, path as MutableState<String?>, sheetId, openedAt, canGoBack,
                    pageState as MutableState<String?>, refusals, refusals, signedIn, done, loading)
            }
        }
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null. When a
     * layout is the root's first child, that layout's whole subtree is searched before the root's
     * later children.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
