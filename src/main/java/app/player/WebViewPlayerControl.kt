/*
 * Reacts to changes of flagA in the WebView player. While flagA is true, it mutes and pauses the
 * active WebView and remembers which video was showing. Once flagA turns false, it either just
 * unmutes the same video or restarts it from a resume position. The muted-video id and reload flag
 * saved in the first branch decide which path the second branch takes.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.Video
import kotlinx.coroutines.CoroutineScope

class WebViewPlayerControl(
    private val playerRef: SnapshotStateList<Video>,
    private val viewsRef: Array<WebView?>,
    private val autoResume: Boolean,
    private val castSessions: CastSessionManager2,
    private val flagA: State<Boolean>,
    private val isMuted: MutableState<Boolean>,
    private val lastIndex: MutableIntState,
    private val mutedVideoId: MutableState<String?>,
    private val pendingRestart: MutableState<Boolean>,
    private val needsReload: MutableState<Boolean>,
    private val reloadOnResume: MutableState<Boolean>,
    private val activeViewIndex: MutableIntState,
    private val cinemaState: MutableState<Boolean>,
    private val cinemaTimer: MutableState<Boolean>,
    private val cinemaStartTime: MutableLongState,
    private val manuallyPaused: MutableState<Boolean>,
    private val positionStore: PlaybackPositionStore,
    private val positionKey: String,
    private val positionMode: Int,
    private val scope: CoroutineScope,
    private val tracker: PlaybackTracker,
    private val settings: PlayerSettings,
    private val recentIds: SnapshotStateList<String>,
    private val loadingState: MutableState<String?>,
    private val onPlaybackEvent: Function4<Any?, Any?, Any?, Any?, Any?>,
    private val skippedIds: SnapshotStateList<String>,
    private val playbackStarted: MutableState<Boolean>,
    private val attemptCount: MutableIntState,
    private val playbackError: MutableState<String?>,
    private val playbackNote: MutableState<String?>,
) {
    suspend operator fun invoke(effectScope: CoroutineScope) {
        // Muting path: it records the video at lastIndex and whether a restart or reload was
        // pending, for the resume path to use.
        if (flagA.value) {
            isMuted.value = true
            val video = playerRef.getOrNull(lastIndex.intValue)
            mutedVideoId.value = video?.id
            reloadOnResume.value = pendingRestart.value || needsReload.value
            // Both scripts check that the page's player object and method exist first. The safe
            // call skips them when no WebView sits in the active slot.
            viewsRef[activeViewIndex.intValue]?.evaluateJavascript(
                "if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();",
                null,
            )
            viewsRef[activeViewIndex.intValue]?.evaluateJavascript(
                "if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();",
                null,
            )
            // With autoResume, cinema mode state and its timer are updated through
            // applyCinemaMode.
            if (autoResume) {
                applyCinemaMode(cinemaState, cinemaTimer, cinemaStartTime)
            }
            return
        }

        // Resuming happens only after this class muted the player, so repeated calls with flagA
        // false do nothing.
        if (!isMuted.value) {
            return
        }
        // isMuted is cleared before the casting and manual-pause checks. A resume skipped for
        // those reasons is therefore not retried on a later call.
        isMuted.value = false
        if (castSessions.session.isCasting.value || manuallyPaused.value) {
            return
        }

        val currentVideo = playerRef.getOrNull(lastIndex.intValue)
        // With no video at lastIndex, the method returns without reloading anything.
        val currentVideoId = currentVideo?.id ?: return

        // The same video is still loaded, so only the sound needs to come back.
        if (!reloadOnResume.value && currentVideoId == mutedVideoId.value) {
            viewsRef[activeViewIndex.intValue]?.evaluateJavascript(
                "if (window.youtubePlayer && youtubePlayer.unMute) youtubePlayer.unMute();",
                null,
            )
            return
        }

        // Start position priority: the in-memory ResumePosition when it matches this video and is
        // above zero, then the saved store, then zero.
        var startSeconds = 0
        val cachedSeconds = ResumePosition.seconds
            .takeIf { ResumePosition.videoId == currentVideoId && it > 0 }
        if (cachedSeconds != null) {
            startSeconds = cachedSeconds
        } else {
            val saved = savedPosition(positionStore, positionKey, positionMode, currentVideoId)
            if (saved != null) {
                startSeconds = saved.toInt()
            }
        }
        // Reloads the video at lastIndex in the active WebView, starting from startSeconds.
        restartPlayback(
            playerRef,
            needsReload,
            lastIndex,
            viewsRef,
            scope,
            activeViewIndex,
            tracker,
            settings,
            recentIds,
            loadingState,
            onPlaybackEvent,
            skippedIds,
            castSessions,
            playbackStarted,
            attemptCount,
            playbackError,
            playbackNote,
            startSeconds,
        )
    }
}
