/*
 * Returns at once if playback is finished. Otherwise it waits 15 seconds, then polls every 15
 * seconds and reloads the page in the active slot whenever its load job is absent or no longer
 * active. While ad ladders are in flight, up to six polls are spent waiting instead of reloading.
 * The loop ends after two reloads or when the active slot has no view.
 */
package app.player

import android.webkit.WebView
import app.cast2.CastSessionManager2
import app.data.Video
import g1.s_2
import kotlinx.coroutines.delay
import w0.a1_2
import w0.g

suspend fun runPlaybackRetryLoop(
    playbackFinished: Boolean,
    loadTimeoutHandle: PendingTarget,
    loadRequests: AdTimingState,
    playerViews: Array<WebView?>,
    loadedVideoIds: s_2<Boolean>,
    adConfigs: s_2<Video>,
    castSessionManager: CastSessionManager2,
    activePlayerIndex: a1_2,
    playListIndex: a1_2,
) {
    if (playbackFinished) return
    var retryCount = 0
    var attempts = 0
    delay(15_000)
    while (!playbackFinished) {
        val loadJob = loadTimeoutHandle.target
        if (loadJob == null || !loadJob.isActive) {
            // retryCount is never reset, so once six polls have waited, a reload happens even
            // while ladders are in flight.
            if (loadRequests.laddersInFlight > 0 && retryCount < 6) {
                retryCount++
            } else {
                val slot = activePlayerIndex.g()
                // A missing view in the slot ends the loop.
                val view = playerViews[slot] ?: return
                attempts++
                loadedVideoIds.set(activePlayerIndex.g(), false)
                val videoId = adConfigs.get(playListIndex.g()).id!!
                val connected = castSessionManager.sessionActiveFlow.value || castSessionManager.isWaitingForCast
                val c = adConfigs.get(playListIndex.g())
                // A retry count is passed only when the current item matches AdConfig.token;
                // otherwise it is 0.
                val shouldRetry = c.id == AdConfig.token && AdConfig.retryCount >= 0
                val retryTimes = if (shouldRetry) AdConfig.retryCount else 0
                loadPlayerPage(view, videoId, connected, retryTimes)
            }
        }
        // This is checked after every poll, so the loop returns right after the second reload.
        if (attempts >= 2) return
        delay(15_000)
    }
}
