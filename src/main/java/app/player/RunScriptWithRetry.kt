/*
 * Runs one guarded recovery of a page's video and reports it through callbacks. The run is
 * bracketed by the page's laddersInFlight counter and the loading indicator.
 */
package app.player

import android.webkit.WebView
import app.data.EventTracker

/**
 * The page's one resume of [videoId] in slot [slot]: the video is marked as handled first ([markHandled], so it gets
 * this one resume), loading shows meanwhile, and the player's recovery ladder runs as a ladder in flight while the
 * slot still wants this video. Its outcome is reported ([onResult] whether it resumed, [onEvent] the ladder's trail)
 * and kept ([setResumed]); a page that would not resume shows the tap-to-play cover ([showOverlay]) and stops the
 * page's resumes ([setActive] 0).
 */
suspend fun runScriptWithRetry(
    webView: WebView,
    slot: Int,
    videoId: String,
    source: String,
    page: AdTimingState,
    tracker: EventTracker,
    placement: String,
    startSeconds: Double?,
    onResult: suspend (Any?) -> Unit,
    onEvent: suspend (Any?) -> Unit,
    setResumed: (Boolean) -> Unit,
    markHandled: () -> Unit,
    showOverlay: (Boolean) -> Unit,
    setActive: (Int) -> Unit,
    setLoading: (Boolean) -> Unit,
) {
    markHandled()
    setLoading(true)
    val trace = Breadcrumbs()
    val session = PlaybackSessionState()
    session.session.videoId = videoId
    // The counter rises before the ladder and falls in finally. A cancelled or throwing recovery
    // therefore still lowers it and turns loading off.
    page.laddersInFlight++
    val resumed = try {
        // Both currency lambdas re-read page.videoId on every call, so switching the page to
        // another video ends the ladder's wait.
        recoverPlayback(
            webView, slot, videoId, source, page, tracker, placement, startSeconds, null, null, null,
            { page.videoId == videoId }, { false }, { page.videoId == videoId }, trace, session, { emptyMap() },
        )
    } finally {
        page.laddersInFlight--
        setLoading(false)
    }
    // Results are reported only after a normal return. On cancellation or an exception, none of
    // these callbacks run.
    setResumed(resumed)
    onResult(resumed)
    onEvent(trace.toPathString())
    showOverlay(!resumed)
    if (!resumed) {
        setActive(0)
    }
}
