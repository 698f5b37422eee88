/*
 * Preloads the next video into the slot that is not active. After its guards and a 2-second pause,
 * it waits up to 15 seconds for that slot's buffered state, then runs script that mutes the player
 * and loads the id unless that video is already loaded. If awaitVideoLoaded confirms within 1500
 * ms, adId records the video; after 1.5 seconds more, the player is paused and rewound unless its
 * slot has become active.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.snapshotFlow
import g1.s_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import w0.a1_2
import w0.g
import w0.v0_2

suspend fun runVideoLoadLoop(
    nextVideoId: String?,
    isIdle: Boolean,
    loadRequests: AdTimingState,
    playerViews: Array<WebView?>,
    loadedVideoIds: s_2<String>,
    loadInProgress: v0_2<Boolean>,
    activePlayerIndex: a1_2,
    isLoading: v0_2<Boolean>,
    bufferedVideoState: s_2<Boolean>,
) {
    if (nextVideoId == null) return
    if (!isIdle) return
    if (loadInProgress.value) return
    // An adId equal to nextVideoId means this video is already preloaded, so nothing is redone.
    if (loadRequests.adId == nextVideoId) return
    delay(2000)
    loadRequests.slotId = nextVideoId
    // adId is cleared so that it holds an id only after the load is confirmed.
    loadRequests.adId = null
    // The slot is 1 minus the value read from activePlayerIndex: 0 gives 1, and 1 gives 0.
    val slot = 1 - activePlayerIndex.g()
    isLoading.value = true
    val prepared = withTimeoutOrNull(15_000) {
        snapshotFlow { bufferedVideoState[slot] }.first { it }
    }
    if (prepared == null) return
    val bufferedView = playerViews[slot] ?: return
    bufferedView.evaluateJavascript(
        "if (window.youtubePlayer && youtubePlayer.loadVideoById) { youtubePlayer.mute(); " +
            "if (!youtubePlayer.getVideoData || youtubePlayer.getVideoData().video_id !== '$nextVideoId') " +
            "{ youtubePlayer.loadVideoById('$nextVideoId'); } }",
        null,
    )
    loadedVideoIds[slot] = nextVideoId
    if (awaitVideoLoaded(bufferedView, nextVideoId, 1500)
        ) {
        loadRequests.adId = nextVideoId
        delay(1500)
        // If the slot became active during the pause, the now-visible video is left playing.
        if (slot != activePlayerIndex.g()) {
            bufferedView.evaluateJavascript(
                "if (window.youtubePlayer && youtubePlayer.pauseVideo) { youtubePlayer.pauseVideo(); " +
                    "youtubePlayer.seekTo(0, true); }",
                null,
            )
        }
    }
}
