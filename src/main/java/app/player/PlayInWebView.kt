/*
 * Adapts loosely typed callbacks to recoverPlayback's boolean ones by comparing each result with
 * true, so null or any other value counts as false. A null visibility therefore counts as hidden,
 * and a null current video still counts as matching. Each call gets fresh breadcrumbs, a new
 * session state and empty diagnostics.
 */
package app.player

import android.webkit.WebView
import app.data.EventTracker

/**
 * Starts [videoId] in the WebView slot [slot] through the player's playback recovery, as a start ladder of its own:
 * no page to wait for, [load] reloads the video at a position when the slot asks for a reload ([reloadRequested]),
 * and the ladder stops once the video is no longer current ([stillCurrent]), the player is hidden ([isVisible]) or
 * another start took over ([generation], [currentVideo]). While it runs it counts as a ladder in flight; a start
 * that played marks the video as started (the state's label). Returns whether playback started.
 */
suspend fun playInWebView(
    view: WebView,
    slot: Int,
    videoId: String,
    reason: String,
    state: AdTimingState,
    tracker: EventTracker,
    origin: String,
    position: Double?,
    load: suspend (Int) -> Any?,
    reloadRequested: () -> Any?,
    stillCurrent: () -> Any?,
    isVisible: () -> Any?,
    generation: () -> Any?,
    currentVideo: () -> Any?,
): Boolean {
    // Read once before the run, so the keep-going check can tell whether another start has bumped
    // the generation since.
    val startGeneration = generation()
    val session = PlaybackSessionState()
    session.session.videoId = videoId
    state.videoId = videoId
    // Counted before the call and released in finally, so the in-flight count drops even when
    // recovery throws or is cancelled.
    state.laddersInFlight++
    val started = try {
        recoverPlayback(
            view, slot, videoId, reason, state, tracker, origin, position,
            null,
            { startSeconds -> load(startSeconds) == true },
            { reloadRequested() == true },
            { stillCurrent() == true },
            { isVisible() != true },
            { isVisible() == true && generation() == startGeneration && currentVideo().let { it == null || it == videoId } },
            Breadcrumbs(),
            session,
            { emptyMap() },
        )
    } finally {
        state.laddersInFlight--
    }
    // Only a successful start sets the label; a failed one leaves the earlier label as it was.
    if (started) {
        state.label = videoId
    }
    return started
}
