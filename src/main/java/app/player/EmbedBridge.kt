/*
 * Keeps per-WebView bookkeeping for embedded YouTube player pages and talks to each page over an
 * EmbedPort using JSON messages tagged "gartania" (scale, track layout, mini mode). Callers report
 * page states through updateState, which resets per-state progress on each new state, records hide
 * requests and starts the watchdog on its first call. setScale and setTrack send only when the
 * value changes. The HashMaps are keyed by WebView and are not synchronized, and mainHandler runs
 * the mini-ack timeouts and the watchdog on the main thread. release must be called for each
 * disposed view, because otherwise every map keeps holding it.
 */
package app.player

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import g1.v_2
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet
import kotlin.math.roundToInt

internal object EmbedBridge {
    /**
     * Main-thread handler that runs the watchdog and the mini-ack timeouts; sendMini and release
     * remove pending timeouts from it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    private val jsonParser by lazy { JSONObject() }

    /**
     * Delay before the first WebViewWatchdog run, which updateState posts only once.
     */
    const val WATCHDOG_INTERVAL_MS = 5000L
    /**
     * A hide reported within this many milliseconds of a state change is not recorded as a hide
     * request.
     */
    const val SHOW_GRACE_MS = 10_000L
    /**
     * How long sendMini waits before its MiniTimeoutRunnable fires for an unanswered mini message.
     */
    const val MINI_ACK_TIMEOUT_MS = 4000L

    private val allowedOrigins = setOf("https://www.youtube.com", "https://www.youtube-nocookie.com")

    // Styles for the "track-bottom" and "track-raised" progress bar layouts.
    private val hideCss =
        "html.gartania-track-bottom yt-progress-bar.ytPlayerProgressBarHost{top:auto!important;bottom:" +
            cssOffset(0.0f, -8.0f) +
            "!important;left:" + "${3.0f.roundToInt()}%" +
            "!important;right:" + "${3.0f.roundToInt()}%" +
            "!important;width:auto!important;visibility:visible!important;pointer-events:auto!important;}" +
            "html.gartania-track-bottom #player-control-overlay:not(.fadein) yt-progress-bar.ytPlayerProgressBarHost{opacity:0!important;}" +
            "html.gartania-track-bottom yt-progress-bar-line.ytProgressBarLineHost{height:6px!important;top:-3px!important;bottom:-3px!important;}" +
            "html.gartania-track-bottom [class*=\"ytProgressBarLineProgressBar\"]{height:6px!important;}" +
            "html.gartania-track-bottom .ytProgressBarPlayheadProgressBarPlayheadDot{transform:scale(2)!important;}" +
            "html.gartania-track-bottom .player-controls-bottom{top:auto!important;bottom:" +
            cssOffset(0.0f, 48.0f) +
            "!important;}html.gartania-track-bottom .fullscreen-action-menu{visibility:hidden!important;opacity:0!important;pointer-events:none!important;}" +
            "html.gartania-track-raised yt-progress-bar.ytPlayerProgressBarHost{bottom:" +
            cssOffset(0.04f, -8.0f) +
            "!important;}html.gartania-track-raised .player-controls-bottom{bottom:" +
            cssOffset(0.04f, 48.0f) +
            "!important;}"

    val hideActive = v_2<WebView, Boolean>()
    val hideStarted = v_2<WebView, Boolean>()
    private val attachTimes = v_2<WebView, Long>()
    private val pendingFlags = v_2<WebView, Any>()
    private val readyFlags = v_2<WebView, Any>()
    private val raisedFlags = v_2<WebView, Boolean>()

    private val bottomStates = HashMap<WebView, Any>()
    private val trackStates = HashMap<WebView, TrackAskState>()
    private val scaleValues = HashMap<WebView, Float>()
    private val embedPorts = HashMap<WebView, EmbedPort>()
    /**
     * Holds the pending mini request for each view; the entry's policy is the runnable removed
     * from mainHandler when the request is replaced or the view is released.
     */
    private val miniTimers = HashMap<WebView, PlaybackSettings>()
    /**
     * Shared by all views, so each mini message carries a distinct seq; it wraps to negative after
     * Int.MAX_VALUE.
     */
    private var sequence = 0
    val pendingMini = HashMap<WebView, Long>()
    val showTimes = HashMap<WebView, Long>()
    val hiddenStates = HashMap<WebView, Boolean>()
    val hideTimers = HashMap<WebView, Long>()
    val lastStates = HashMap<WebView, String>()
    val stateChangeTimes = HashMap<WebView, Long>()
    val trackChanges = HashMap<WebView, Long>()
    val miniFlags = HashMap<WebView, EmbedRetry>()
    val hideStartTimes = HashMap<WebView, Long>()
    val failedViews = HashMap<WebView, EmbedSignal>()
    val completedViews = HashSet<WebView>()
    val retryTimes = HashMap<WebView, Int>()
    val hideRequested = HashSet<WebView>()
    val scaleRequests = HashMap<WebView, Long>()
    val missingReported = HashSet<WebView>()
    /**
     * Holds the reasons already reported for the whole process; release does not clear it, so each
     * reason is logged only once per process.
     */
    private val reportedReasons = HashSet<String>()
    val lastTrack = HashMap<WebView, Int>()

    /**
     * Both flags apply to the whole process and are never reset: initialized limits the watchdog
     * to one start, and reportSent limits reportSink to one call.
     */
    private var initialized = false
    private var reportSent = false
    var reportSink: ReportingCallback? = null

    @JvmField var eventLogger: AdShowingCallback? = null

    private val playerSelectors = listOf("#movie_player", "#player-controls")
    private val overlaySelectors = listOf(
        "#player-control-overlay", "cued-overlay", "embedded-player-video-details",
    )
    private val controlSelectors = listOf(
        "#player-controls", "#player-control-overlay", "cued-overlay",
        "embedded-player-video-details",
    )


    /**
     * A null array gives an empty list; every index is read with optString, so the result has one
     * string per element.
     */
    internal fun toStringList(array: JSONArray?): List<String> =
        array?.let { arr -> (0 until arr.length()).map { arr.optString(it) } } ?: emptyList()


    fun setScale(scale: Float, view: WebView?) {
        if (view == null) return
        // Round to two decimals so tiny changes are not re-sent.
        val rounded = Math.round(scale * 100f) / 100f
        // For example, 1.234 and 1.2349 both round to 1.23, so the second call returns here.
        if (scaleValues[view] == rounded) return
        // The value is stored before sending, so a value set while no port is attached is
        // remembered, and a later identical call sends nothing.
        scaleValues[view] = rounded
        sendScale(rounded, view)
    }

    private fun sendScale(scale: Float, view: WebView) {
        // If the view has no port, the message is dropped.
        val port = this.embedPorts[view] ?: return
        port.send(JSONObject().put("gartania", "centre").put("scale", scale).toString())
    }


    /**
     * Drops every per-view entry and cancels a pending mini timeout; reportedReasons, reportSent,
     * initialized and sequence apply to the whole process and stay.
     */
    fun release(view: WebView?) {
        if (view == null) return
        bottomStates.remove(view)
        trackStates.remove(view)
        scaleValues.remove(view)
        raisedFlags.remove(view)
        embedPorts.remove(view)
        hiddenStates.remove(view)
        hideTimers.remove(view)
        showTimes.remove(view)
        lastStates.remove(view)
        stateChangeTimes.remove(view)
        trackChanges.remove(view)
        miniFlags.remove(view)
        hideStartTimes.remove(view)
        missingReported.remove(view)
        val pending = miniTimers.remove(view)
        if (pending != null) mainHandler.removeCallbacks(pending.policy)
        hideActive.remove(view)
        hideStarted.remove(view)
        pendingMini.remove(view)
        completedViews.remove(view)
        failedViews.remove(view)
        attachTimes.remove(view)
        retryTimes.remove(view)
        hideRequested.remove(view)
        scaleRequests.remove(view)
        pendingFlags.remove(view)
        readyFlags.remove(view)
        lastTrack.remove(view)
    }

    /** Counts an embed error of [view]'s page (the player's retries of it); [code] is the page's error code. */
    fun recordRetry(view: WebView?, code: String?) {
        if (view == null) return
        // A missing count starts at 0, so the first call stores 1.
        retryTimes[view] = (retryTimes[view] ?: 0) + 1
    }

    /**
     * True only when the hideActive entry is exactly true; a missing entry or a null view gives
     * false.
     */
    fun isHidden(view: WebView?): Boolean = view != null && hideActive[view] == true


    fun setTrack(bottom: Boolean, raised: Boolean, view: WebView?) {
        if (view == null) return
        // raised counts only together with bottom: setTrack(false, true, v) stores
        // TrackAskState(false, false).
        val state = TrackAskState(bottom, bottom && raised)
        // The states are compared with ==, so repeating the current layout sends nothing.
        if (trackStates[view] == state) return
        trackStates[view] = state
        // Leaving the bottom layout clears raisedFlags, so isTrackActive turns false.
        if (!bottom) raisedFlags.remove(view)
        sendTrack(view, state)
    }

    fun isTrackActive(view: WebView?): Boolean = view != null && raisedFlags[view] == true

    private fun sendTrack(view: WebView, state: TrackAskState) {
        val port = this.embedPorts[view] ?: return
        port.send(JSONObject().put("gartania", "track").put("bottom", state.bottom).put("raised", state.raised).toString())
    }


    fun sendMini(view: WebView, enabled: Boolean, force: Int) {
        // The earlier timeout is cancelled before the port check, so a call without a port still
        // cancels it but posts nothing new.
        val prev = miniTimers.remove(view)
        if (prev != null) mainHandler.removeCallbacks(prev.policy)
        val port = embedPorts[view] ?: return
        // sequence advances only when a message is actually sent.
        sequence++
        val token = MiniTimeoutRunnable(sequence, 1, view)
        miniTimers[view] = PlaybackSettings(sequence, enabled, force, token)
        // The timeout is posted before the message goes out; force is kept only in the stored
        // settings and is not part of the message.
        mainHandler.postDelayed(token, MINI_ACK_TIMEOUT_MS)
        port.send(JSONObject().put("gartania", "mini").put("on", enabled).put("seq", sequence).toString())
    }


    fun reportHideFailed(view: WebView, reason: String, clocks: List<String>) {
        // Clears hideActive so isHidden turns false, then reports with empty script text.
        hideActive.remove(view)
        Log.w("BombomEmbed", "hide FAILED reason=$reason missing=$clocks")
        reportMissing(reason, "", clocks)
    }

    fun reportMissing(reason: String, js: String, missing: List<String>) {
        // Each reason is handled once per process; a repeated reason is neither logged nor
        // reported.
        if (!reportedReasons.add(reason)) return
        Log.w("BombomEmbed", "report reason=$reason missing=$missing $js")
        // Only the first new reason reaches reportSink; later new reasons are only logged.
        if (reportSent) return
        reportSent = true
        val missingStr = missing.joinToString(",")
        reportSink?.invoke(buildMap(8) {
            put("context", "embed_chrome_hooks_missing")
            put("detail", "reason=$reason missing=$missingStr $js")
            put("reason", reason)
            put("missing", missingStr)
            put("clocks", js)
            // runCatching turns any exception from the package lookup into null, and a blank
            // version name is left out of the map.
            val webViewVersion = runCatching { WebView.getCurrentWebViewPackage()?.versionName }
                .getOrNull()
                ?.takeIf { !it.isBlank() }
            if (webViewVersion != null) put("webViewVersion", webViewVersion)
        })
    }

    fun updateState(webView: WebView?, state: String?, hidden: Boolean) {
        if (webView == null) return
        // A new non-null state restarts the per-state bookkeeping: timestamps are refreshed, and
        // hide, show, mini, scale and failure progress is cleared. A null state keeps the current
        // one.
        if (state != null && lastStates[webView] != state) {
            lastStates[webView] = state
            stateChangeTimes[webView] = SystemClock.uptimeMillis()
            attachTimes[webView] = System.currentTimeMillis()
            hideStarted.remove(webView); showTimes.remove(webView); pendingMini.remove(webView); hideTimers.remove(webView)
            hideStartTimes.remove(webView); hideRequested.remove(webView)
            scaleRequests.remove(webView); failedViews.remove(webView)
        }
        val now = SystemClock.uptimeMillis()
        // With no recorded state change, elapsed is 0; a state change in this same call also gives
        // about 0, so that call cannot raise a hide request.
        val elapsed = now - (stateChangeTimes[webView] ?: now)
        // Only a transition into hidden counts, and only after the grace period. For example, a
        // change at 1000 ms and a hide at 12000 ms give 11000 > 10000, so a request is recorded at
        // 12000.
        if (hidden && hiddenStates[webView] != true && elapsed > SHOW_GRACE_MS) {
            hideRequested.add(webView); scaleRequests[webView] = now
        }
        hiddenStates[webView] = hidden
        if (!hidden) hideTimers.remove(webView)
        // The watchdog starts on the first call only, because initialized is never reset.
        if (!initialized) {
            initialized = true
            mainHandler.postDelayed(WebViewWatchdog(), WATCHDOG_INTERVAL_MS)
        }
    }

    fun recordHideStart(view: WebView) {
        // Off the main thread, the call is reposted to mainHandler, so hideStartTimes is always
        // written on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { recordHideStart(view) }
            return
        }
        hideStartTimes[view] = SystemClock.uptimeMillis()
    }

    internal val visibilitySelectors: List<String> = listOf(".player-controls-content:visibility", "#player-control-overlay:fadein")

    /** A CSS length [fraction] of the containing block plus [px] pixels, e.g. calc(4% + -8px). */
    private fun cssOffset(fraction: Float, px: Float): String = "calc(${fraction * 100f}% + ${px}px)"

    /** The player's WebViews while the player is shown; cleared before its disposer releases each of them. */
    var activeViews: Array<WebView>? = null
}
