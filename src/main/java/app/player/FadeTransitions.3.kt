/*
 * Decides what the player does when a video ends, when cinema mode or fullscreen is opened or
 * closed, when the player collapses to mini, and when a TV moves to another video by itself. Each
 * method reads and writes the state holders passed in by the caller, either through .value or g().
 * Single-slot arrays (advanceReason[0], targetVideoId[0], sourceTapId.value[0]) carry values back
 * out. Every move to another video hands the chosen id to removeQueuedVideo. Orientation requests
 * go through setRequestedOrientationIfChanged. The small one-line readers and the setter only pass
 * a holder's value through.
 */
package player

import android.app.Activity
import android.util.Log
import android.webkit.WebView
import app.cast2.CastSessionManager2
import g1.s_2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import w0.a1_2
import w0.b1_2
import w0.d1_2
import w0.g2_2
import w0.v0_2
import w0.z0_2
import w0.g
import androidx.compose.ui.hapticfeedback.HapticFeedback as a_2
import app.player.*
import app.player.IdSet as ShuffleState
import app.player.PlaybackResumeState as PlayerModeStore
import app.player.buildUpNextList as buildUpcomingList
import app.player.readBoolState as isSuspended
import app.player.readBoolFlag as isRotating
import app.player.readToggle as isFullscreen
import app.player.readUiLockState as isLocked
import app.player.setFlagState as setMenuOpen
import app.player.setBooleanState as setExpanded
import app.player.setResumeFlag as setControlsVisible
import app.player.shouldKeepControlsVisible as hasOpenOverlay

object FadeTransitions {
    /**
     * Log tag used by the two messages in followTvAdvance.
     */
    private const val TAG = "TvLink"

    fun readString(v: v0_2<String>): String {
        return v.value
    }

    /**
     * Moves on to the next video once the current one ends, or goes home when none is left.
     * Stops playback instead when the screen time is used up and the goodbye was not acknowledged.
     */
    fun advanceAutoplay(
        prefs: PrefsStore,
        videoQueue: s_2<Video>,
        persistence: EventTracker,
        advanceReason: Array<String?>,
        sourceTapId: v0_2<Array<String?>>,
        repository: CastSessionManager2,
        webViewRef: v0_2<Boolean>,
        webViews: Array<WebView?>,
        queueIndexState: a1_2,
        gameModeEnabled: v0_2<Boolean>,
        cookies: CookieStore,
        routerVideos: s_2<String>,
        gameModePrefetchQueue: s_2<Video>,
        languageCode: String,
        shuffleEnabledState: ShuffleState,
        blockedTagIds: Set<String>,
        windDownLevel: z0_2,
        showControls: v0_2<Boolean>,
        showCancelWarning: v0_2<String?>,
        goHome: () -> Unit
    ) {
            // This is written before the screen-time check, so a call that ends by stopping
            // playback still leaves "autoplay_advance" in slot 0 of the array the state holds.
            sourceTapId.value[0] = "autoplay_advance"
            // Only an exact 0 with the goodbye unacknowledged stops playback here. A null
            // remaining time goes on to pick a video, and 0 with the goodbye acknowledged reaches
            // the wind-down branch, where it finds nothing and goes home.
            if (prefs.remainingScreenTimeSeconds == 0 && !prefs.goodbyeAcknowledged) { stopPlaybackAndMute(repository, webViewRef, webViews); return }
            val wt = prefs.remainingScreenTimeSeconds
            // coerceAtLeast(0) keeps the range valid for an empty queue, where lastIndex is -1 and
            // coerceIn(0, -1) would throw. With an empty queue the index becomes 0, getOrNull
            // returns null and currentVid is null.
            val currentVid = videoQueue.getOrNull(queueIndexState.g().coerceIn(0, videoQueue.lastIndex.coerceAtLeast(0)))?.id
            val nextVid: String?
            if (gameModeEnabled.value) {
                // Game mode skips the wind-down limits and uses the normal picker, with a fallback
                // added.
                val picked = pickNextVideoId(videoQueue, routerVideos, gameModePrefetchQueue, languageCode, blockedTagIds, queueIndexState, shuffleEnabledState, cookies)
                // Fallback: the first other video still in the queue.
                val queuedIds = videoQueue.map { it.id }
                // If the picker returns null, the first non-null id other than the current one is
                // used. For example, queue [A (current), B, C] gives B.
                nextVid = picked ?: queuedIds.firstOrNull { it != null && it != currentVid }
            } else if (wt != null && windDownLevel.g() > 0f) {
                val upcoming = buildUpcomingList(videoQueue, gameModePrefetchQueue, languageCode, shuffleEnabledState, blockedTagIds, routerVideos, queueIndexState)
                var autoplayNext: Video? = null
                // When wt is 0 or negative, nothing is chosen and goHome runs. No event is tracked
                // in that case, because the check below also needs wt > 0.
                if (wt > 0) {
                    val ci = upcoming.indexOfFirst { it.id != null && it.id == currentVid }
                    // If the current video is not in the upcoming list, the whole list is
                    // searched.
                    val afterCurrent = if (ci in 0..<upcoming.size) upcoming.drop(ci + 1) else upcoming
                    // Only a video that fits the remaining time; one of unknown length only while more than 300 s remain.
                    autoplayNext = afterCurrent.firstOrNull {
                        val duration = it.durationSeconds
                        // The duration may run up to 90 s past the remaining time. For example,
                        // with wt = 200 a 290 s video is taken and a 291 s one is skipped. A null
                        // or non-positive duration counts as unknown.
                        it.id != currentVid && (if (duration != null && duration > 0) duration <= wt + 90 else wt > 300)
                    }
                }
                nextVid = autoplayNext?.id
                // Tracked only when time is left but no upcoming video fits it.
                if (nextVid == null && wt > 0) { persistence.track("wind_down_autoplay_stopped", mapOf("secondsRemaining" to wt.toString())) }
            } else {
                nextVid = pickNextVideoId(videoQueue, routerVideos, gameModePrefetchQueue, languageCode, blockedTagIds, queueIndexState, shuffleEnabledState, cookies)
            }
            // advanceReason is set only when there is a video to move to. Otherwise the player
            // leaves for home.
            if (nextVid != null) { advanceReason[0] = "autoplay_advance"; removeQueuedVideo(videoQueue, queueIndexState, cookies, showControls, showCancelWarning, nextVid) } else { goHome() }
    }

    fun isOn(v: v0_2<Boolean>): Boolean {
        return v.value
    }

    /**
     * Opens cinema mode. While pinning is on and its steps were never shown, shows them once
     * instead and marks them as seen.
     */
    fun openCinemaMode(
        prefs: PrefsStore,
        suspendedState: g2_2<Boolean>,
        rotatingState: v0_2<Boolean>,
        pinChecked: Boolean,
        repository: CastSessionManager2,
        webViews: Array<WebView?>,
        gameMode: a_2,
        persistence: EventTracker,
        videoQueue: s_2<Video>,
        currentVideo: Video,
        menuOpen: v0_2<Boolean>,
        pinStepsVisible: v0_2<Boolean>,
        trivia: v0_2<Boolean>,
        triviaCopy: v0_2<Boolean>,
        triviaTimer: Int,
        claimAttempted: v0_2<Boolean>,
        claimInFlight: v0_2<Boolean>,
        upNextReady: v0_2<Boolean>,
        upcomingPreloadReady: v0_2<Boolean>,
        sessionTracker: b1_2,
        cinemaShown: v0_2<Boolean>,
        orientationState: g2_2<Boolean>,
        orientationLocked: v0_2<Boolean>,
        activity: Activity,
        queueIndexState: a1_2,
        secondaryIndexState: a1_2
    ) {
            // While suspended or rotating, the call does nothing at all.
            if (!isSuspended(suspendedState) && !isRotating(rotatingState)) {
                val preferences = prefs.prefs
                // Both defaults favour showing the steps: pinning is on and the steps count as
                // unseen. A first call on fresh preferences therefore shows the steps, and a later
                // call reaches lockCinemaMode.
                if (preferences.getBoolean("cinema_pinning", true) && !preferences.getBoolean("cinema_pin_steps_seen", false)) {
                    // The seen flag is written before the steps appear, so they show only once
                    // even if they are dismissed without finishing.
                    preferences.edit().putBoolean("cinema_pin_steps_seen", true).apply()
                    setMenuOpen(menuOpen, false)
                    pinStepsVisible.value = true
                    return
                }
                lockCinemaMode(pinChecked, repository, webViews, gameMode, prefs, persistence, videoQueue, currentVideo, suspendedState, rotatingState, menuOpen, pinStepsVisible, trivia, triviaCopy, triviaTimer, claimAttempted, claimInFlight, upNextReady, upcomingPreloadReady, sessionTracker, cinemaShown, orientationState, orientationLocked, activity, queueIndexState, secondaryIndexState, false)
            }
    }

    fun canShow(v: v0_2<Boolean>): Boolean {
        return v.value
    }

    /** Leaves the full player for the mini player unless a rotation is in progress. */
    fun collapseToMini(
        orientation: Int,
        rotatingState: v0_2<Boolean>,
        expandedState: v0_2<Boolean>,
        fullscreenState: v0_2<Boolean>,
        controlsState: v0_2<Boolean>,
        activity: Activity
    ) {
            // During a rotation nothing changes, including the requested orientation.
            if (!isRotating(rotatingState)) {
                setExpanded(expandedState, false)
                fullscreenState.value = false
                controlsState.value = false
                setRequestedOrientationIfChanged(activity, orientation)
                val modeFlow = PlayerModeStore.resumeFlow
                // Only FULL is moved to MINI. Any other mode in the flow is left as it is.
                if (modeFlow.value == PlayerMode.FULL) {
                    modeFlow.value = PlayerMode.MINI
                }
            }
    }

    fun readInt(v: a1_2): Int {
        return v.g()
    }

    /** Enters fullscreen when allowed, not already fullscreen and not rotating. */
    fun enterFullscreen(
        isMobile: Boolean,
        orientation: Int,
        fullscreenState: v0_2<Boolean>,
        rotatingState: v0_2<Boolean>,
        firstOverlay: v0_2<Boolean>,
        secondOverlay: v0_2<Boolean>,
        thirdOverlay: v0_2<Boolean>,
        fourthOverlay: v0_2<Boolean>,
        overlayFlags: b1_2,
        controlsState: v0_2<Boolean>,
        lockState: g2_2<Boolean>,
        hintState: v0_2<Boolean>,
        activity: Activity
    ) {
            // Ignored off mobile, when already fullscreen, or mid-rotation.
            if (isMobile && !isFullscreen(fullscreenState) && !isRotating(rotatingState)) {
                fullscreenState.value = true
                // Controls are hidden only when no overlay is open.
                if (!hasOpenOverlay(firstOverlay, secondOverlay, thirdOverlay, fourthOverlay, overlayFlags)) {
                    setControlsVisible(controlsState, false)
                }
                // This check comes after the hide step, so a locked UI always ends with controls
                // visible, whatever the overlays show.
                if (isLocked(lockState)) {
                    setControlsVisible(controlsState, true)
                }
                // Entering fullscreen always clears the hint. Leaving fullscreen clears it only
                // when no overlay is open.
                hintState.value = false
                setRequestedOrientationIfChanged(activity, orientation)
            }
    }

    fun isToggle(v: v0_2<Boolean>): Boolean {
        return v.value
    }

    /** Leaves fullscreen if it is on. */
    fun exitFullscreen(
        orientation: Int,
        fullscreenState: v0_2<Boolean>,
        expandedState: v0_2<Boolean>,
        controlsState: v0_2<Boolean>,
        firstOverlay: v0_2<Boolean>,
        secondOverlay: v0_2<Boolean>,
        thirdOverlay: v0_2<Boolean>,
        fourthOverlay: v0_2<Boolean>,
        overlayFlags: b1_2,
        hintState: v0_2<Boolean>,
        activity: Activity
    ) {
            // When not fullscreen, nothing is changed and no orientation is requested.
            if (!fullscreenState.value) {
                return
            }
            fullscreenState.value = false
            expandedState.value = false
            // Controls are always shown on exit, whether or not an overlay is open.
            controlsState.value = true
            if (!hasOpenOverlay(firstOverlay, secondOverlay, thirdOverlay, fourthOverlay, overlayFlags)) {
                hintState.value = false
            }
            setRequestedOrientationIfChanged(activity, orientation)
    }

    fun intValue(v: a1_2): Int {
        return v.g()
    }

    /**
     * Follows the TV when it moved on to [tvVideoId] by itself, as long as that video is upcoming here.
     * Returns false only when no video id is given.
     */
    fun followTvAdvance(
        videoQueue: s_2<Video>,
        targetVideoId: Array<String?>,
        advanceReason: Array<String?>,
        queueIndexState: a1_2,
        gameModePrefetchQueue: s_2<Video>,
        languageCode: String,
        shuffleEnabledState: ShuffleState,
        blockedTagIds: Set<String>,
        routerVideos: s_2<String>,
        cookies: CookieStore,
        showControls: v0_2<Boolean>,
        showCancelWarning: v0_2<String?>,
        tvVideoId: String?
    ): Boolean {
            // This is the only false result. Every other path returns true, including the ones
            // where the page stays put.
            if (tvVideoId == null) {
                return false
            }
            val currentVid = videoQueue.getOrNull(queueIndexState.g().coerceIn(0, videoQueue.lastIndex.coerceAtLeast(0)))?.id
            // If the page is already on the TV's video, nothing is written and no reason is set.
            if (currentVid == tvVideoId) {
                return true
            }
            // The id must be both in the queue and in the upcoming list. A queued video missing
            // from the upcoming list leaves the page where it is.
            if (videoQueue.any { it.id == tvVideoId }) {
                val upcoming = buildUpcomingList(videoQueue, gameModePrefetchQueue, languageCode, shuffleEnabledState, blockedTagIds, routerVideos, queueIndexState)
                if (upcoming.any { it.id == tvVideoId }) {
                    Log.i(TAG, "TV carried on to $tvVideoId \u2014 page follows it")
                    // The target id and reason are stored before removeQueuedVideo runs, so both
                    // are in place during that call.
                    targetVideoId[0] = tvVideoId
                    advanceReason[0] = "autoplay_advance"
                    removeQueuedVideo(videoQueue, queueIndexState, cookies, showControls, showCancelWarning, tvVideoId)
                    return true
                }
            }
            // Reached both when the id is absent from the queue and when it is queued but not
            // upcoming.
            Log.i(TAG, "TV carried on to $tvVideoId \u2014 not in this queue, page stays on $currentVid")
            return true
    }

    fun setFlag(v: v0_2<Boolean>, value: Boolean) {
        v.value = value
    }

}
