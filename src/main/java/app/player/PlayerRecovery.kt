/*
 * Recovers a stalled player slot and runs one guarded start attempt, as part of the
 * NowPlayingBarKt facade. recoverPlayer chooses between a ping and a throttled reload and checks
 * after every suspension that videoId is still current. It then hands the view to runStartAttempt.
 * runStartAttempt keeps PlayerStartState.pendingStarts raised for its whole run, and that is what
 * makes a concurrent recoverPlayer back off. Outcomes are ProcessState values, used here under the
 * RecoveryOutcome alias.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

// recoverPlayer and runStartAttempt, moved unchanged from NowPlayingBar.2.kt (which stays out); the outcomes they
// return are ProcessState's.
package app.player

import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.player.ProcessState as RecoveryOutcome
import java.util.concurrent.CancellationException
import kotlin.math.floor

/**
 * Tries to bring the active player slot back to [videoId]. A full reload is done when
 * one is requested for the slot or the last one is at least three minutes old;
 * otherwise the player is only pinged.
 */
suspend fun recoverPlayer(
    views: Array<WebView?>,
    state: PlayerStartState,
    forceReload: SnapshotStateList<Boolean>,
    playerReady: SnapshotStateList<Boolean>,
    loadVideo: suspend (Int, String, Int) -> Boolean,
    pingPlayer: suspend (Int, Long) -> Boolean,
    tracker: EventTracker,
    origin: String,
    activeSlot: MutableIntState,
    recoveryBlocked: MutableState<Boolean>,
    castSession: CastSessionManager2,
    positions: ResumePositions,
    positionKey: String,
    positionSlot: Int,
    visibleState: MutableState<Boolean>,
    generation: MutableIntState,
    currentVideo: MutableState<String?>,
    videoId: String,
    lastReloadAt: LongArray,
): RecoveryOutcome {
    val slot = activeSlot.intValue
    // The active slot is read once. If that slot has no WebView, nothing is recovered and the call
    // returns SKIPPED before any other state is consulted.
    val view = views[slot] ?: return RecoveryOutcome.SKIPPED
    // A start already in flight owns the player; recovering now would race it, so the call backs
    // off without touching the view.
    if (state.pendingStarts > 0 || isRecoveryBlocked(recoveryBlocked)) {
        return RecoveryOutcome.SKIPPED
    }
    if (!isStillCurrent(state, castSession, videoId)) {
        return RecoveryOutcome.LEFT
    }
    val reloadRequested = forceReload[slot]
    // lastReloadAt is shared across calls through its first element, so a reload stamped here
    // throttles the next recovery for 180000 ms (three minutes) even on another slot.
    val sinceReload = SystemClock.elapsedRealtime() - lastReloadAt[0]
    // Either a request for this slot or an expired throttle forces the reload. For example, 200000
    // ms since the last stamp reloads, while 60000 ms only pings unless forceReload is set.
    val reload = reloadRequested || sinceReload >= 180000L
    // A slot already reporting ready counts as alive without any call, even when a reload was
    // requested or due. Only a slot that is not ready is pinged or reloaded.
    val alive = if (playerReady[slot]) {
        true
    } else if (!reload) {
        // The ping gets 12000 ms, and its Boolean answer becomes alive.
        pingPlayer(slot, 12000L)
    } else {
        // The timestamp is taken before loading, so a load that hangs or fails still counts toward
        // the three-minute throttle.
        lastReloadAt[0] = SystemClock.elapsedRealtime()
        val position = resumePositionSeconds(positions, positionKey, positionSlot, videoId)
        var startSeconds = 0
        // Infinite or NaN positions would make the toInt conversion meaningless, so they fall back
        // to starting from zero.
        if (position != null && !position.isInfinite() && !position.isNaN()) {
            // Resuming half a second early keeps the cut moment in view; 42.3 s gives floor(41.8)
            // = 41, and 0.2 s gives -1, clamped to 0 below.
            startSeconds = floor(position - 0.5).toInt()
            if (startSeconds < 0) startSeconds = 0
        }
        // The load's Boolean result becomes alive, so a failed load ends as STILL_DEAD once the
        // video is confirmed current.
        loadVideo(slot, videoId, startSeconds)
    }
    // The video may have changed while loading or pinging was suspended, so currency is checked
    // again before judging liveness.
    if (!isStillCurrent(state, castSession, videoId)) {
        return RecoveryOutcome.LEFT
    }
    if (!alive) {
        return RecoveryOutcome.STILL_DEAD
    }
    // The position is read again because the reload or ping above may have suspended long enough
    // for it to be updated.
    val position = resumePositionSeconds(positions, positionKey, positionSlot, videoId)
    // These lambdas close over this call's slot, videoId and state objects. The attempt therefore
    // re-reads forceReload, visibility, generation and the current video live each time it asks,
    // instead of using values captured here.
    val started = runStartAttempt(
        view,
        slot,
        videoId,
        "script_retry",
        state,
        tracker,
        origin,
        position,
        { timeoutMs -> pingPlayer(slot, timeoutMs) },
        { startSeconds -> loadVideo(slot, videoId, startSeconds) },
        { forceReload[slot] },
        { isStillCurrent(state, castSession, videoId) },
        { visibleState.value },
        { generation.intValue },
        { currentVideo.value },
    )
    // runStartAttempt can suspend for a long time; a result for a video that is no longer current
    // is reported as LEFT rather than as a boot outcome.
    if (!isStillCurrent(state, castSession, videoId)) {
        return RecoveryOutcome.LEFT
    }
    // A BOOTED_ outcome means the player was judged alive above. The suffix only says whether the
    // start attempt itself succeeded.
    return if (started) RecoveryOutcome.BOOTED_STARTED else RecoveryOutcome.BOOTED_NOT_STARTED
}

/**
 * Runs one start attempt on the player. While it runs the state counts it as pending;
 * an attempt that fails or is cancelled is reported unless it was already handled or
 * another video has become current meanwhile.
 */
suspend fun runStartAttempt(
    view: WebView,
    slot: Int,
    videoId: String,
    reason: String,
    state: PlayerStartState,
    tracker: EventTracker,
    origin: String,
    position: Double?,
    ping: suspend (Long) -> Boolean,
    load: suspend (Int) -> Boolean,
    reloadRequested: () -> Boolean,
    stillCurrent: () -> Boolean,
    isVisible: () -> Boolean,
    generation: () -> Int,
    currentVideo: () -> String?,
): Boolean {
    val trace = StartTrace()
    // The generation is captured once at the start. reportStartFailure later compares it with the
    // live generation and calls the attempt superseded when the two differ.
    val attempt = StartAttempt(GenerationToken(generation()))
    // startedAt uses elapsed realtime, so the duration reported for an abandoned attempt is not
    // thrown off by wall-clock changes.
    val startedAt = SystemClock.elapsedRealtime()
    // pendingStarts is raised before any suspension so that a concurrent recoverPlayer sees the
    // start and skips.
    state.requestedVideoId = videoId
    state.pendingStarts++
    val started = try {
        // startPlayback sets attempt.handled itself when its ladder reported. The checks below
        // rely on that flag to avoid a second report.
        startPlayback(
            view, slot, videoId, reason, state, tracker, origin, position,
            ping, load, reloadRequested, stillCurrent, isVisible, generation,
            trace, attempt, AttemptWatcher(attempt, isVisible, generation, videoId),
        )
    } catch (e: CancellationException) {
        // A cancelled attempt is reported only if nothing else has handled it and the current
        // video is unset or unchanged, then cancellation is rethrown so the caller's scope still
        // ends.
        if (!attempt.handled) {
            val current = currentVideo()
            if (current == null || current == videoId) {
                reportStartFailure(
                    attempt, reason, videoId, state, slot, trace, position, startedAt,
                    tracker, origin, isVisible, generation,
                )
            }
        }
        throw e
    } finally {
        // The counter is lowered in finally so that cancellation or any exception cannot leave it
        // stuck above zero and block recovery for good.
        state.pendingStarts--
    }
    if (started) {
        // startedVideoId is set only on success, so it keeps naming the last video that actually
        // started.
        state.startedVideoId = videoId
    }
    // Failures follow the same rule as cancellation, so switching videos never reports the
    // abandoned one.
    if (!started && !attempt.handled) {
        // The current video is read only after the attempt ends. A null current video still leads
        // to a report, so clearing the video without choosing another does not hide the failure.
        val current = currentVideo()
        if (current == null || current == videoId) {
            reportStartFailure(
                attempt, reason, videoId, state, slot, trace, position, startedAt,
                tracker, origin, isVisible, generation,
            )
        }
    }
    return started
}

