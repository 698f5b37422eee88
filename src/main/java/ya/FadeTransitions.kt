/*
 * Tries to get a stalled embedded video player in a WebView playing again, then reports how that
 * went. It can first wait for the page to boot, then makes up to three escalating attempts: a
 * plain play, a muted play, and finally a reload, a player rebuild or a long page wait. After that
 * it may wait longer for playback to start by itself. Page state is read from AdTimingState.
 * Breadcrumbs collects a trail of steps that goes into every log. PlaybackSessionState records
 * timings, and caller lambdas decide readiness, rebuilding and whether the work is still wanted.
 * Once the page is no longer active, the method returns false without logging the final outcome.
 */
package ya

import android.os.SystemClock
import android.webkit.WebView
import app.data.EventTracker
import app.player.*
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The class has no instance members; its only code is a companion entry point, so it is never
 * instantiated.
 */
abstract class FadeTransitions {

    companion object {

        /**
         * Playback recovery flow: retries a stalled player up to three times, optionally waits
         * longer for it to start, and reports the outcome. Returns whether playback recovered.
         */
        @JvmStatic
        suspend fun recoverPlayback(
            webView: WebView,
            playerIndex: Int,
            videoId: String,
            source: String,
            page: AdTimingState,
            tracker: EventTracker,
            placement: String,
            startSeconds: Double?,
            awaitPage: (suspend (Long) -> Boolean)?,
            rebuildPlayer: (suspend (Int) -> Boolean)?,
            canRebuild: (() -> Boolean)?,
            isActive: () -> Boolean,
            isHidden: () -> Boolean,
            keepWaiting: () -> Boolean,
            breadcrumbs: Breadcrumbs,
            session: PlaybackSessionState,
            extras: ExtrasProvider
        ): Boolean {
            // Wall-clock time, not elapsedRealtime, because it is compared with the page's
            // autoplay-blocked timestamps when choosing a failure reason. A block counts only if
            // it was recorded at or after this call began.
            val startTime = System.currentTimeMillis()
            // Only resume positions of at least five seconds are honoured.
            val resumeAt = if (startSeconds != null && !startSeconds.isInfinite() && !startSeconds.isNaN() && startSeconds >= 5.0) {
                startSeconds
            } else {
                null
            }
            // Whole-second resume position used only in logs and the reload breadcrumb, e.g. 12.6
            // gives 13; it is 0 when there is no usable resume position.
            val startSec = if (resumeAt == null || resumeAt.isInfinite() || resumeAt.isNaN()) 0 else resumeAt.roundToInt().coerceAtLeast(0)

            // Measured only on attempt 1; stays 0 if attempt 1 skipped the readiness poll.
            var readyWaitMs = 0
            var bootWaitMs = 0
            // Sticky: once any attempt's script reports no_player, later attempts skip the
            // readiness poll and wait 0 ms for a state change.
            var playerMissing = false
            // Set once any attempt settles in PLAYING, which turns a later failure reason into
            // unmute_stalled.
            var sawPlaying = false

            // The boot wait runs only when a page waiter is supplied and is capped at 6 s. A
            // failed boot only adds a breadcrumb; the attempts still run.
            if (awaitPage != null) {
                val bootStart = SystemClock.elapsedRealtime()
                val booted = awaitPage(6000L)
                bootWaitMs = (SystemClock.elapsedRealtime() - bootStart).toInt()
                session.recordBootWait(bootWaitMs)
                if (!booted) {
                    breadcrumbs.add("noboot")
                }
                if (!isActive()) {
                    return false
                }
            }

            // Holds the most recent failure reason across attempts; it feeds the logs,
            // Diagnostics.recordFailure and classifyFailure.
            var reason: String? = null
            var attempt = 1
            // Attempts are numbered 1 to 3: 1 plays, 2 mutes then plays, 3 reloads, rebuilds or
            // waits for the page.
            while (attempt < 4) {
                session.recordAttempt(attempt)
                breadcrumbs.addState(page.playerStates()[playerIndex])
                // The readiness poll waits up to 1.5 s for the loaded video id to match. It only
                // adds a breadcrumb on failure and never skips the attempt.
                if (attempt < 3 && !playerMissing) {
                    val readyStart = SystemClock.elapsedRealtime()
                    val ready = pollVideoIdMatch(webView, videoId, 1500L)
                    if (attempt == 1) {
                        readyWaitMs = (SystemClock.elapsedRealtime() - readyStart).toInt()
                        session.recordReadyWait(readyWaitMs)
                    }
                    if (!ready) {
                        breadcrumbs.add("notready")
                    }
                    if (!isActive()) {
                        return false
                    }
                }

                // The action is computed on every attempt, but only attempt 3 acts on it.
                val action = PlaybackRecoveryController.chooseAction(
                    playerMissing,
                    canRebuild != null && canRebuild(),
                    rebuildPlayer != null,
                    awaitPage != null
                )
                val rebuildNow = attempt == 3 && action == RecoveryAction.REBUILD
                val waitForPage = attempt == 3 && action == RecoveryAction.WAIT
                // Position to restart from, half a second before the requested start.
                val position = if (resumeAt == null || resumeAt.isInfinite() || resumeAt.isNaN()) {
                    0
                } else {
                    // For example, resumeAt 12.3 gives floor(11.8) = 11, and 5.2 gives 4.
                    floor(resumeAt - 0.5).toInt().coerceAtLeast(0)
                }
                // The breadcrumb names the step before it runs, so a trail ending here shows what
                // was attempted.
                breadcrumbs.add(
                    when {
                        rebuildNow -> "rebuild@$position"
                        waitForPage -> "waitpage"
                        attempt == 3 -> if (resumeAt == null) "reload" else "reload@$startSec"
                        attempt == 2 -> "mutedplay"
                        else -> "play"
                    }
                )

                // Rebuild and page-wait outcomes are mapped onto the same ok/no_player strings
                // that the scripts return, so one check below handles every branch.
                val result: String? = if (rebuildNow) {
                    if (rebuildPlayer!!(position)) "ok" else "no_player"
                } else if (waitForPage) {
                    // The page gets up to 20 s. If it never becomes ready, a rebuild is tried when
                    // allowed, and that rebuild gets its own breadcrumb.
                    if (awaitPage!!(20000L)) {
                        "ok"
                    } else if (PlaybackRecoveryController.canRebuild(canRebuild != null && canRebuild(), rebuildPlayer != null)) {
                        breadcrumbs.add("rebuild@$position")
                        if (rebuildPlayer!!(position)) "ok" else "no_player"
                    } else {
                        "no_player"
                    }
                } else if (attempt == 3) {
                    evaluateScript(webView, buildLoadVideoScript(position, videoId))
                } else if (attempt == 2) {
                    evaluateScript(
                        webView,
                        "(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.mute(); youtubePlayer.playVideo(); return 'ok'; })()"
                    )
                } else {
                    evaluateScript(
                        webView,
                        "(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()"
                    )
                }

                // A substring match, so the marker counts wherever it appears in the returned
                // string; a null result counts as a player being present.
                val noPlayer = result != null && result.contains("no_player")
                if (noPlayer) {
                    playerMissing = true
                }
                if (!isActive()) {
                    return false
                }
                // With no player there is nothing to wait for, so the timeout drops from 2.5 s to
                // 0. awaitSettledDefault then refines the first observed state.
                val state = awaitPlaybackStateDefault(page, playerIndex, if (noPlayer) 0L else 2500L, breadcrumbs)
                val settled = awaitSettledDefault(page, playerIndex, state, breadcrumbs)
                if (settled == PlaybackMode.PLAYING) {
                    sawPlaying = true
                }

                if (settled != PlaybackMode.NO) {
                    // On attempt 1, any non-NO settled state counts as success. Later attempts may
                    // have muted the player, so they must also pass the unmute-and-nudge check.
                    val played = if (attempt > 1 && isActive()) {
                        unmuteAndNudgePlayback(webView, page, playerIndex, breadcrumbs)
                    } else {
                        attempt == 1
                    }
                    if (played) {
                        // Only recoveries after the first attempt are logged; a first-attempt
                        // success returns without an event.
                        if (attempt > 1) {
                            logPlaybackAutostart(
                                "recovered", reason, attempt, source, videoId, page.playerStates()[playerIndex],
                                breadcrumbs.trail(), readyWaitMs, bootWaitMs, 0, startSec, null, extras(), tracker,
                                placement, 2560
                            )
                        }
                        Diagnostics.clearPendingFailure()
                        return true
                    }
                    // Playing but failing to unmute takes priority. Otherwise the reason follows
                    // the player's state code (-1, 2, 5, or any other value).
                    reason = if (sawPlaying) {
                        "unmute_stalled"
                    } else {
                        when (page.playerStates()[playerIndex]) {
                            -1 -> "stuck_unstarted"
                            2 -> "stuck_paused"
                            5 -> "stuck_cued"
                            else -> "stuck_silent"
                        }
                    }
                    if (!isActive()) {
                        return false
                    }
                    // Fallback: mute and play again without waiting for the script results, then
                    // accept any playback within 1.5 s as a muted recovery.
                    breadcrumbs.add("remute")
                    webView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null)
                    webView.evaluateJavascript(
                        "(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()",
                        null
                    )
                    val mutedState = awaitPlaybackStateDefault(page, playerIndex, 1500L, breadcrumbs)
                    if (mutedState != PlaybackMode.NO) {
                        logPlaybackAutostart(
                            "recovered_muted", reason, attempt, source, videoId, page.playerStates()[playerIndex],
                            breadcrumbs.trail(), readyWaitMs, bootWaitMs, 0, startSec, null, extras(), tracker,
                            placement, 2560
                        )
                        Diagnostics.clearPendingFailure()
                        return true
                    }
                    if (!isActive()) {
                        return false
                    }
                } else {
                    // When nothing played, a fresh autoplay block outranks the state-based
                    // reasons; play_no_player is used only when the script found no player.
                    reason = if (page.autoplayBlockedTimes()[playerIndex] >= startTime) {
                        "autoplay_blocked"
                    } else if (!noPlayer) {
                        when (page.playerStates()[playerIndex]) {
                            -1 -> "stuck_unstarted"
                            2 -> "stuck_paused"
                            5 -> "stuck_cued"
                            else -> "stuck_silent"
                        }
                    } else {
                        "play_no_player"
                    }
                    if (!isActive()) {
                        return false
                    }
                }
                // A failed attempt falls through to the next one; after attempt 3 the loop ends
                // with reason set.
                attempt++
            }

            // The failure is recorded before the late wait; a late success clears it again through
            // clearPendingFailure.
            Diagnostics.recordFailure(videoId, reason, breadcrumbs.trail(), tracker)
            // Stays 0 when the late wait is skipped; classifyFailure receives it either way.
            var lateWaitMs = 0
            // After the regular attempts, optionally wait much longer for playback to start on its own.
            if (session.latePolicy().shouldTryLate(isActive(), playerMissing, Diagnostics.lateRecoveryAllowed.value)) {
                breadcrumbs.add("late")
                val lateStart = SystemClock.elapsedRealtime()
                // Waits up to 45 s, passing isActive and keepWaiting to the waiter; each tick
                // calls session.onLateWaitTick with the web view.
                val lateState = awaitPlaybackState(page, playerIndex, 45000L, breadcrumbs, isActive, keepWaiting) {
                    session.onLateWaitTick(webView)
                }
                val played = lateState != PlaybackMode.NO
                lateWaitMs = (SystemClock.elapsedRealtime() - lateStart).toInt()
                if (!isActive()) {
                    return false
                }
                if (played) {
                    // If the player was found missing, any late playback counts without the
                    // unmute-and-nudge check.
                    val recovered = playerMissing || unmuteAndNudgePlayback(webView, page, playerIndex, breadcrumbs)
                    if (recovered) {
                        logPlaybackAutostart(
                            "recovered", reason, 3, source, videoId, page.playerStates()[playerIndex],
                            breadcrumbs.trail(), readyWaitMs, bootWaitMs, lateWaitMs, startSec, null, extras(), tracker,
                            placement, 2048
                        )
                        Diagnostics.clearPendingFailure()
                        return true
                    }
                    if (!isActive()) {
                        return false
                    }
                    breadcrumbs.add("remute")
                    webView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null)
                    webView.evaluateJavascript(
                        "(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()",
                        null
                    )
                    val mutedState = awaitPlaybackStateDefault(page, playerIndex, 1500L, breadcrumbs)
                    if (mutedState != PlaybackMode.NO) {
                        logPlaybackAutostart(
                            "recovered_muted", reason, 3, source, videoId, page.playerStates()[playerIndex],
                            breadcrumbs.trail(), readyWaitMs, bootWaitMs, lateWaitMs, startSec, null, extras(), tracker,
                            placement, 2048
                        )
                        Diagnostics.clearPendingFailure()
                        return true
                    }
                    if (!isActive()) {
                        return false
                    }
                }
            }

            // classifyFailure turns the last reason, page visibility and late-wait length into the
            // event name and detail. Two details also add a breadcrumb, so the logged trail shows
            // the page was suspended or hidden.
            val (event, detail) = PlaybackRecoveryController.classifyFailure(reason, isHidden(), lateWaitMs)
            if (detail == "suspended_mid_wait") {
                breadcrumbs.add("suspended")
            } else if (detail == "backgrounded_mid_wait") {
                breadcrumbs.add("hidden")
            }
            // The session is marked failed before the final event is logged. Only this path
            // reaches it, because every success and every inactive exit returns earlier.
            session.markFailed()
            logPlaybackAutostart(
                event, detail, 3, source, videoId, page.playerStates()[playerIndex], breadcrumbs.trail(),
                readyWaitMs, bootWaitMs, lateWaitMs, startSec, null, extras(), tracker, placement, 2048
            )
            return false
        }
    }
}
