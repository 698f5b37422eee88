/*
 * Top-level helpers for the player screen that drive an embedded web player through injected
 * JavaScript, or a cast session when one is active, and record analytics for each transition.
 * Callers pass in shared Compose state holders (indices, flags, queues, the embed WebView array)
 * that these functions read and mutate, so their effects show up through recomposition. Error
 * skipping feeds a history, removes the failed video and picks the next one, while long runs of
 * errors escalate to blocking or dead-run handling. Stopping tears down cast load state before
 * marking playback stopped, and the file also holds a small animated overlay button.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import android.app.Activity
import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.cast2.CastSessionManager2 as CastCloseRuntime
import app.cast2.RemoteMedia
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.theme.Palette.Accent as AccentColor
import app.account.AccountHelper.countryCode as deviceRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Builds one analytics event from the current video, the visibility change and several global
 * counters; the playback state is the slot of adTiming.intPair chosen by playbackIndex.
 */
fun logPlayerWindowVisibility(
    eventTracker: EventTracker,
    adTiming: AdTimingState,
    currentVideoId: MutableState<String?>,
    visibilityGeneration: MutableIntState,
    playbackIndex: MutableIntState,
    isPlayerWindowVisible: Boolean,
    transition: String
) {
    val props = mapOf(
        "videoId" to currentVideoId.value,
        "surface" to "player",
        "transition" to transition,
        "windowShown" to isPlayerWindowVisible.toString(),
        "foregroundReturns" to visibilityGeneration.intValue.toString(),
        "playbackState" to adTiming.intPair[playbackIndex.intValue].toString(),
        "laddersInFlight" to adTiming.laddersInFlight.toString(),
        "wallActive" to ConsecutiveVideoBlocker.blockedFlow.value.toString()
    )
    eventTracker.track("player_window_visibility", props)
}

fun readBooleanG2(state: State<Boolean>): Boolean {
    return state.value
}

fun seekAndLoadEmbeddedVideo(
    videos: SnapshotStateList<Video>,
    isAutoskipTransition: MutableState<Boolean>,
    videoIndex: MutableIntState,
    embeds: Array<WebView?>,
    scope: CoroutineScope,
    activeEmbedIndex: MutableIntState,
    resumeMode: AdTimingState,
    eventTracker: EventTracker,
    queue: SnapshotStateList<Video>,
    isRetryFromEmbedError: MutableState<Boolean>,
    castAllowanceUrl: Function3<*, *, *, *>,
    jobs: SnapshotStateList<Video>,
    castSession: CastCloseRuntime,
    pendingPlay: MutableState<Boolean>,
    currentResumeVideoId: MutableIntState,
    prefs: MutableState<Boolean>,
    resumeConfirmed: MutableState<Boolean>,
    startSeconds: Int
) {
    // Cleared before any early exit, so the flag resets even when no video id or WebView is
    // available.
    isAutoskipTransition.value = false
    val videoId = videos[videoIndex.intValue].id
    if (videoId != null) {
        // Index and WebView are read once into locals, so the verification coroutine keeps
        // targeting this embed even if activeEmbedIndex changes later.
        val embedIndex = activeEmbedIndex.intValue
        val wv = embeds[embedIndex]
        if (wv != null) {
            // Seek within the loaded video if it is already the requested one, otherwise load it.
            val quotedId = JSONObject.quote(videoId)
            // The script returns 'no_player' when the player object is not ready yet; the result
            // callback is null, so that outcome is ignored here.
            wv.evaluateJavascript(
                "(function(){ if (!window.youtubePlayer || !youtubePlayer.loadVideoById) return 'no_player'; youtubePlayer.unMute(); youtubePlayer.setVolume(100); if (youtubePlayer.getVideoData && youtubePlayer.getVideoData().video_id === $quotedId) { youtubePlayer.seekTo($startSeconds, true); youtubePlayer.playVideo(); } else { youtubePlayer.loadVideoById({videoId: $quotedId, startSeconds: $startSeconds}); } return 'ok'; })()",
                null
            )

            // Launched after the load request so the check runs asynchronously against the same
            // WebView, embed index, video id and start time.
            scope.launch {
                verifyEmbeddedResume(
                    wv,
                    embedIndex,
                    videoId,
                    resumeMode,
                    eventTracker,
                    startSeconds,
                    queue,
                    isRetryFromEmbedError,
                    castAllowanceUrl,
                    jobs,
                    castSession,
                    pendingPlay,
                    currentResumeVideoId,
                    prefs,
                    resumeConfirmed
                )
            }
        }
    }
}

fun readBooleanI(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * A saved position for this video takes priority; the resume target is used only when no saved
 * position matches videoId.
 */
fun resolveStartSeconds(
    adRequest: AdRequestState,
    currentResumeVideoId: String?,
    targetSeconds: Int,
    videoId: String
): Double? {
    val saved = adRequest.renderer
    // The target applies only when the video is the one being resumed; otherwise it becomes null.
    val target = if (videoId == currentResumeVideoId) targetSeconds.toDouble() else null
    // A matching saved position is final: with seconds 3.0 the result is null, and the function
    // does not fall back to the target.
    if (saved != null && saved.videoId == videoId) {
        val seconds = saved.seconds
        return if (!seconds.isInfinite() && !seconds.isNaN() && seconds >= 5.0) seconds else null
    }
    // Positions under 5 seconds, infinite or NaN give null; with targetSeconds 42 and a matching
    // id the result is 42.0.
    return target?.takeIf { !it.isInfinite() && !it.isNaN() && it >= 5.0 }
}

fun readBooleanJ(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Hides the prompt, raises the resume flag and sets a deadline 4000 ms ahead on the uptime clock,
 * which is unaffected by wall-clock changes.
 */
fun scheduleResumeAfterDelay(
    promptVisible: MutableState<Boolean>,
    resumeRequested: MutableState<Boolean>,
    deadlineMillis: MutableLongState
) {
    promptVisible.value = false
    setResumeFlag(resumeRequested, true)
    deadlineMillis.longValue = SystemClock.uptimeMillis() + 4000L
}

fun readBooleanK(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun seekRelative(
    castSession: CastCloseRuntime,
    embeds: Array<WebView?>,
    activeEmbedIndex: MutableIntState,
    seekIndex: MutableIntState,
    seekCount: MutableIntState,
    seconds: Int
) {
    if (castSession.isCasting.value) {
        val pos = castSession.remoteMedia.value.positionSeconds
        // Clamped so a backward seek cannot go negative: at 5 seconds, a seek of -10 targets 0.
        val target = (pos + seconds).coerceAtLeast(0)
        castSession.seekTo(target)
    } else {
        val wv = embeds[activeEmbedIndex.intValue]
        // In the page the same clamp is applied with Math.max against the player's own current
        // time.
        wv?.evaluateJavascript(
            "if (window.youtubePlayer && youtubePlayer.seekTo && youtubePlayer.getCurrentTime) youtubePlayer.seekTo(Math.max(0, youtubePlayer.getCurrentTime() + ($seconds)), true);",
            null
        )
    }

    // Records the last delta and bumps a counter on both paths, even if the WebView is null and
    // nothing was sent.
    seekIndex.intValue = seconds
    seekCount.intValue += 1
}

fun readBooleanL(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Exposed to Java as restoreOrientation; assigns only on change, so a null activity or an
 * unchanged value does nothing.
 */
@JvmName("restoreOrientation")
fun setRequestedOrientationIfChanged(activity: Activity?, orientation: Int) {
    if (activity != null && activity.requestedOrientation != orientation) {
        activity.requestedOrientation = orientation
    }
}

fun readBooleanM(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun handleEmbedErrorSkip(
    embedFlags: SnapshotStateList<Boolean>,
    videos: SnapshotStateList<Video>,
    blocked: MutableList<String>,
    eventTracker: EventTracker,
    castSession: CastCloseRuntime,
    scope: CoroutineScope,
    history: CookieStore,
    queue: SnapshotStateList<Video>,
    skipReason: Array<String>,
    activeEmbedIndex: MutableIntState,
    deadSkipStreak: MutableIntState,
    videoIndex: MutableIntState,
    currentVideoId: MutableState<String?>,
    lastSkipReason: MutableState<Array<String>>,
    api: ApiClient,
    prefs: PrefsStore,
    showDeadRun: MutableState<Boolean>,
    recent: SnapshotStateList<String>,
    selectionKey: String,
    idSet: IdSet,
    excluded: Set<String>,
    autoPlay: Boolean,
    onReturnToGrid: () -> Unit,
    closeScheduled: MutableState<Boolean>,
    closeDelayMillis: Int,
    activity: Activity?,
    canGoBack: MutableState<Boolean>,
    previousVideoId: MutableState<String?>,
    errorCode: String?
) {
    // Report only for a known error code, an unflagged embed, and while the streak before this
    // skip is 0, 1 or 2, so at most the first three skips in a run are reported.
    val wasFlagged = embedFlags[activeEmbedIndex.intValue]
    val streak = deadSkipStreak.intValue
    val shouldReport = isErrorCode(errorCode) && !wasFlagged && streak < 3

    deadSkipStreak.intValue += 1
    val nowFlagged = embedFlags[activeEmbedIndex.intValue]
    val nextStreak = deadSkipStreak.intValue
    // The run aborts once the incremented streak reaches 6, so when it started at 5 this sixth
    // consecutive skip aborts.
    val isAborted = nowFlagged || nextStreak >= 6

    // Clamping keeps the index in range; on an empty list lastIndex is -1, the bound becomes 0,
    // and getOrNull gives null.
    val current = videos.getOrNull(videoIndex.intValue.coerceIn(0, videos.lastIndex.coerceAtLeast(0)))
    val videoId = current?.id
    // Only consecutive duplicates are suppressed, so the same id can appear again after another
    // id.
    if (videoId != null && blocked.lastOrNull() != videoId) {
        blocked.add(videoId)
    }

    val skipProps = mapOf(
        "videoId" to videoId,
        "reason" to "embed_error_$errorCode",
        "reported" to shouldReport.toString(),
        "deadSkipStreak" to deadSkipStreak.intValue.toString(),
        "aborted" to isAborted.toString(),
        "transport" to if (castSession.isCasting.value) "cast" else null
    )
    eventTracker.track("video_skipped", skipProps)
    // Writes into the existing array held by the state rather than replacing it, so readers of the
    // state value see the new reason.
    lastSkipReason.value[0] = "embed_error_$errorCode"

    if (shouldReport && videoId != null) {
        scope.launch {
            api.reportEmbedError(videoId, prefs, errorCode)
        }
    }

    if (isAborted) {
        val isFlagged = embedFlags[activeEmbedIndex.intValue]
        val isCasting = castSession.isCasting.value

        if (!isFlagged && !isCasting) {
            val idsToReport = blocked.toList()
            if (idsToReport.isNotEmpty()) {
                // Locked because the blocker's id list and counter are shared globally across
                // calls.
                synchronized(ConsecutiveVideoBlocker) {
                    idsToReport.forEach { if (ConsecutiveVideoBlocker.recentVideoIds.lastOrNull() != it) ConsecutiveVideoBlocker.recentVideoIds.add(it) }

                    val lastAct = EventTracker.lastUploadTime
                    val now = System.currentTimeMillis()
                    // A zero upload time never counts as recent, so the code falls through to the
                    // dead-run flag.
                    if (lastAct != 0L) {
                        val ago = now - lastAct
                        // Only treat it as a blocked run when the API was reached within the last three minutes.
                        if (ago <= 180_000L) {
                            ConsecutiveVideoBlocker.blockedState.value = true
                            // After 9 counted blocks, the function returns here with blockedState
                            // set, no event and no dead-run flag.
                            if (ConsecutiveVideoBlocker.blockCount >= 9) return
                            ConsecutiveVideoBlocker.blockCount += 1

                            val props = mapOf(
                                "videoId" to idsToReport.last(),
                                "consecutiveVideos" to ConsecutiveVideoBlocker.recentVideoIds.size.toString(),
                                "blockedVideoIds" to ConsecutiveVideoBlocker.recentVideoIds
                                    .takeLast(12).joinToString(","),
                                "reason" to "dead_run_embed_error_" + (errorCode ?: "unknown"),
                                "states" to "error_" + (errorCode ?: "unknown"),
                                "apiContactAgoSec" to (ago / 1000).toString(),
                                "region" to (deviceRegion() ?: ""),
                                "signInDemand" to null
                            )
                            eventTracker.track("embed_blocked", props)
                            // The return inside synchronized leaves the whole function, so the
                            // dead-run flag below is not set after a tracked block.
                            return
                        }
                    }
                }
            }
        }
        // Reached when the embed is flagged, casting is active, no ids were collected, or the last
        // upload was never or over 180 seconds ago.
        setDeadRunFlag(showDeadRun, true)
        return
    }

    // Without an abort, the run continues with the next candidate.
    val nextId = pickNextVideoId(videos, recent, queue, selectionKey, excluded, videoIndex, idSet, history)
    if (nextId == null) {
        // With no next video and autoplay off, the grid is shown at once; with autoplay on, a
        // single delayed close is scheduled, and a repeat call while one is pending does nothing.
        if (!autoPlay) { onReturnToGrid(); return }
        if (!closeScheduled.value) {
            closeScheduled.value = true
            scope.launch {
                delay(closeDelayMillis.toLong())
                // The delayed return is skipped if the activity is already finishing.
                if (activity?.isFinishing != true) onReturnToGrid()
            }
            return
        }
    } else {
        val old = videos.getOrNull(videoIndex.intValue.coerceIn(0, videos.lastIndex.coerceAtLeast(0)))
        val oldId = old?.id
        if (oldId != null) {
            // History records the move before the failed video is removed from the queue and the
            // list.
            history.visit(nextId, oldId, true)
            updateNavigationState(history, canGoBack, previousVideoId)
            queue.removeAll { it.id == oldId }
            videos.removeAll { it.id == oldId }
        }

        if (videos.isNotEmpty()) {
            skipReason[0] = "unavailable_autoskip"
            // Looked up by id after the removal has shifted positions; if nextId is absent,
            // playback falls back to index 0.
            val index = videos.indexOfFirst { it.id == nextId }
            videoIndex.intValue = if (index >= 0) index else 0
            return
        }
        if (!autoPlay) { onReturnToGrid(); return }
        if (!closeScheduled.value) {
            closeScheduled.value = true
            scope.launch {
                delay(closeDelayMillis.toLong())
                if (activity?.isFinishing != true) onReturnToGrid()
            }
            return
        }
    }
}

fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

fun updateNavigationState(
    history: CookieStore,
    canGoBack: MutableState<Boolean>,
    previousVideoId: MutableState<String?>
) {
    // A cursor at 2 enables back and exposes history[1] as the previous id; at 0 both are cleared.
    canGoBack.value = history.index > 0
    val cursor = history.index
    previousVideoId.value = if (cursor > 0) history.history[cursor - 1] else null
}

fun currentIndex(index: MutableIntState): Int = index.intValue

fun stopPlaybackAndMute(castSession: CastCloseRuntime, stopped: MutableState<Boolean>, embeds: Array<WebView?>) {
    // Once stopped is set, later calls return here; the mini-player branch below never sets it, so
    // calls in that mode repeat the teardown.
    if (stopped.value) return
    // Every embed is muted and paused, not just the active one.
    embeds.forEach { wv ->
        wv?.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null)
        wv?.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();", null)
    }

    if (castSession.isCasting.value) {
        castSession.log("stop_sent", emptyMap())
        castSession.cancelPendingLoads()
        // A held load is cleared and logged with reason stop, so it cannot be sent after the stop.
        castSession.heldLoad?.let { held ->
            castSession.heldLoad = null
            castSession.log("held_load_dropped", mapOf("videoId" to held.videoId, "reason" to "stop"))
        }
        castSession.lastLoadRequest = null
        castSession.loadInFlight = false
        castSession.progressTracker.lastVideoId = null
        castSession.statusJob?.cancel(null)
        castSession.statusJob = null
        // Pending load markers, the status job and the remote media state are reset before the
        // stop message is sent.
        castSession.remoteMediaState.value = RemoteMedia()
        val msg = JSONObject().put("v", 1).put("type", "stop")
        castSession.send(msg)
    }

    // The mini player is closed instead of marking the full player as stopped.
    if (PlaybackResumeState.resumeFlow.value == PlayerMode.MINI) {
        PlaybackResumeState.resumeFlow.value = PlayerMode.CLOSED
        return
    }

    stopped.value = true
}

fun setIndex(count: Int, index: MutableIntState) {
    index.intValue = count
}

@Composable
fun ProgressOverlay(onClick: () -> Unit) {
    // Border opacity and scale live in Animatables kept across recompositions.
    val borderAlpha = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }

    // Runs once when the overlay enters composition: the border fades in over 600 ms, then the
    // button scales up to 1.08 and back over 300 ms each.
    LaunchedEffect(Unit) {
        borderAlpha.animateTo(1f, animationSpec = tween(durationMillis = 600))
        scale.animateTo(1.08f, animationSpec = tween(durationMillis = 300))
        scale.animateTo(1f, animationSpec = tween(durationMillis = 300))
    }

    Box(
        modifier = Modifier
            .padding(start = 6.dp, top = 10.dp)
            .graphicsLayer {
                // Scale is read inside the graphicsLayer block, so the pulse changes only the
                // layer transform, not the layout size.
                scaleX = scale.value
                scaleY = scale.value
            }
            .size(width = 58.dp, height = 44.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.Black, RectangleShape)
            .border(2.5.dp, AccentColor.copy(alpha = borderAlpha.value), RoundedCornerShape(18.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.size(22.dp)) {
            // A white disc whose radius is half the 22 dp canvas, so it fills the canvas.
            drawCircle(color = Color.White, radius = size.minDimension / 2f)
        }
    }
}

fun readBooleanQ(state: MutableState<Boolean>): Boolean {
    return state.value
}
