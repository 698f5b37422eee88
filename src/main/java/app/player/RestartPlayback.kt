/*
 * Restarts the current video on the active WebView and watches the outcome in the background. It
 * first runs guards and state resets synchronously, then sends one fire-and-forget script that
 * seeks or loads. Finally, a coroutine in the caller's scope polls the tracker's page state for
 * that view and either marks playback started or records restart_not_started.
 */
package app.player

import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Plays the current video again in the active page from [startSeconds] (WebViewPlayerControl's resume after a
 * pause that needs a reload): seeks when the page still holds the video, else loads it, and then waits up to 5 s
 * for the page to report playing or buffering ([tracker]'s page states) before counting the attempt as failed.
 */
@Suppress("UNUSED_PARAMETER")
fun restartPlayback(
    videos: SnapshotStateList<Video>,
    needsReload: MutableState<Boolean>,
    videoIndex: MutableIntState,
    views: Array<WebView?>,
    scope: CoroutineScope,
    activeViewIndex: MutableIntState,
    tracker: PlaybackTracker,
    settings: PlayerSettings,
    recentIds: SnapshotStateList<String>,
    loadingState: MutableState<String?>,
    onPlaybackEvent: Function4<Any?, Any?, Any?, Any?, Any?>,
    skippedIds: SnapshotStateList<String>,
    castSessions: CastSessionManager2,
    playbackStarted: MutableState<Boolean>,
    attemptCount: MutableIntState,
    playbackError: MutableState<String?>,
    playbackNote: MutableState<String?>,
    startSeconds: Int,
) {
    // The reload request is cleared before any guard, so it is consumed even when the restart
    // returns early.
    needsReload.value = false
    val videoId = videos.getOrNull(videoIndex.intValue)?.id ?: return
    // A skipped video or a TV that plays it is not started again on the phone.
    if (videoId in skippedIds || castSessions.isCasting.value) return
    val index = activeViewIndex.intValue
    val view = views.getOrNull(index) ?: return
    // Removing and then adding moves the id to the end of the recent list without duplicating it.
    recentIds.remove(videoId)
    recentIds.add(videoId)
    loadingState.value = videoId
    playbackStarted.value = false
    playbackError.value = null
    // For example, startSeconds 90 gives resume_at_90, while 0 or a negative value gives restart.
    playbackNote.value = if (startSeconds > 0) "resume_at_$startSeconds" else "restart"
    attemptCount.intValue += 1
    // JSONObject.quote turns the id into a quoted, escaped JavaScript string literal. That is why
    // the script compares and passes it without adding quotes of its own.
    val quotedId = JSONObject.quote(videoId)
    // With a null callback, the script's 'no_player' or 'ok' answer is never read, so only the 5 s
    // poll below decides success.
    view.evaluateJavascript(
        "(function(){ if (!window.youtubePlayer || !youtubePlayer.loadVideoById) return 'no_player'; youtubePlayer.unMute(); youtubePlayer.setVolume(100); if (youtubePlayer.getVideoData && youtubePlayer.getVideoData().video_id === $quotedId) { youtubePlayer.seekTo($startSeconds, true); youtubePlayer.playVideo(); } else { youtubePlayer.loadVideoById({videoId: $quotedId, startSeconds: $startSeconds}); } return 'ok'; })()",
        null,
    )
    onPlaybackEvent(videoId, "restart", startSeconds, index)
    // The poll outlives this function. Cancelling the scope ends it during a delay, without
    // touching the loading or error states.
    scope.launch {
        val deadline = SystemClock.elapsedRealtime() + 5000L
        while (SystemClock.elapsedRealtime() < deadline) {
            val state = tracker.intPair[index]
            if (state == 1 || state == 3) {
                playbackStarted.value = true
                // The loading marker is cleared only if it still names this video, so a marker set
                // by a newer restart stays in place.
                if (loadingState.value == videoId) loadingState.value = null
                return@launch
            }
            delay(250L)
        }
        if (loadingState.value == videoId) loadingState.value = null
        playbackError.value = "restart_not_started"
    }
}
