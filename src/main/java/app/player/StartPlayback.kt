/*
 * Runs a start attempt's recovery ladder and, when the ladder could not report, logs the attempt
 * as abandoned. startPlayback builds a fresh session for the video and runs recoverPlayback with
 * visibility turned into a hidden check and the generation added to diagnostics. It then decides
 * whether the attempt counts as handled. reportStartFailure classifies the leftover case against
 * the attempt's generation token and logs it.
 */
package app.player

import android.os.SystemClock
import android.webkit.WebView
import app.data.EventTracker
import kotlin.math.roundToInt

/**
 * The start ladder of one attempt: the player's playback recovery, the page pinged while it boots ([ping]), the
 * video reloaded at a position ([load]) when the slot asks for it ([reloadRequested]), for as long as the video is
 * current ([stillCurrent]) and [watcher] lets it wait. A ladder that ran to its end reported its outcome itself, so
 * the attempt counts as handled.
 */
suspend fun startPlayback(
    view: WebView,
    slot: Int,
    videoId: String,
    reason: String,
    state: AdTimingState,
    tracker: EventTracker,
    origin: String,
    position: Double?,
    ping: suspend (Long) -> Boolean,
    load: suspend (Int) -> Boolean,
    reloadRequested: () -> Boolean,
    stillCurrent: () -> Boolean,
    isVisible: () -> Boolean,
    generation: () -> Int,
    trace: Breadcrumbs,
    attempt: StartAttempt,
    watcher: AttemptWatcher,
): Boolean {
    val session = PlaybackSessionState()
    session.session.videoId = videoId
    val started = recoverPlayback(
        view, slot, videoId, reason, state, tracker, origin, position, ping, load, reloadRequested, stillCurrent,
        { !isVisible() }, watcher, trace, session, { mapOf("generation" to generation().toString()) },
    )
    // A failed attempt whose video is still current counts as handled because its ladder reported
    // it. One that failed after the video changed stays unhandled, which leaves any report to
    // runStartAttempt.
    if (started || stillCurrent()) {
        attempt.handled = true
    }
    return started
}

/**
 * Reports a start attempt that ended without an outcome of its own (cancelled, or left before its ladder could
 * report): "abandoned", as superseded by a newer start, hidden, or cancelled, with the trail so far, the position it
 * resumed from and the time it ran.
 */
fun reportStartFailure(
    attempt: StartAttempt,
    reason: String,
    videoId: String,
    state: AdTimingState,
    slot: Int,
    trace: Breadcrumbs,
    position: Double?,
    startedAt: Long,
    tracker: EventTracker,
    origin: String,
    isVisible: () -> Boolean,
    generation: () -> Int,
) {
    // The attempt is marked handled first, so a later path that checks handled does not report it
    // a second time.
    attempt.handled = true
    // The order of these cases matters because a newer generation wins over visibility. For
    // example, token generation 4 with a live generation of 5 is superseded even if the player is
    // hidden.
    val why = when {
        generation() != attempt.token.generation -> "superseded"
        !isVisible() -> "hidden"
        else -> "cancelled"
    }
    // For example, 12.6 s rounds to 13, while null, NaN, infinite or negative positions give 0.
    val resumedFrom = position?.takeIf { it.isFinite() && it >= 0.0 }?.roundToInt() ?: 0
    logPlaybackAutostart(
        "abandoned", why, 1, reason, videoId, state.intPair[slot], trace.toPathString(), 0, 0, 0, resumedFrom,
        (SystemClock.elapsedRealtime() - startedAt).toInt(), emptyMap(), tracker, origin, 0,
    )
}
