/*
 * Hands playback to a cast receiver when invoked. It mutes and pauses the local web player, then
 * handles the playlist entry at queueIndex in one of three ways: it skips it because the receiver
 * already plays it, follows the video the receiver carried on with, or asks the session to load it
 * at a resolved start second. The web view is chosen by currentIndex and the video by queueIndex.
 */
package app.player

import android.util.Log
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2 as CastSessionManager
import app.data.Video
import player.FadeTransitions.followTvAdvance as followReceiverVideo

class LoadVideoOnSession(
    private val webViews: Array<WebView?>,
    private val playlist: SnapshotStateList<Video>,
    private val sessionState: CastSessionManager,
    private val currentIndex: MutableIntState,
    private val queueIndex: MutableIntState,
    private val videoUrls: Array<String?>,
    private val videoTitles: Array<String?>,
    private val queueSnapshot: SnapshotStateList<Video>,
    private val deviceId: String,
    private val historyStack: IdSet,
    private val playedIds: MutableSet<String>,
    private val pendingQueue: SnapshotStateList<String>,
    private val navigation: CookieStore,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val timer: AdRequestState,
    private val sessionId: String,
    private val startOffset: Int,
) : Function0<Unit> {
    override fun invoke() {
        val session = sessionState
        val carriedIdFlow = session.carriedVideoFlow
        val steadyState = session.playbackStateFlow
        // Both scripts first check that window.youtubePlayer and the method exist, and a null web
        // view slot is skipped.
        webViews[currentIndex.value]?.evaluateJavascript(
            "if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null
        )
        webViews[currentIndex.value]?.evaluateJavascript(
            "if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();", null
        )
        val currentVideoId = playlist[queueIndex.value].id
        // The cases are tried in order, so a receiver already on this id wins over a carried
        // video. A null id with no carried video and no goodnight flag does nothing.
        when {
            currentVideoId != null && steadyState.value.videoId == currentVideoId ->
                Log.i("GartaniaCast", "load skipped: receiver already playing $currentVideoId")
            carriedIdFlow.value != null || steadyState.value.goodnight -> {
                Log.i("GartaniaCast", "load skipped: the TV carried on without the phone")
                followReceiverVideo(
                    playlist,
                    videoUrls,
                    videoTitles,
                    queueIndex,
                    queueSnapshot,
                    deviceId,
                    historyStack,
                    playedIds,
                    pendingQueue,
                    navigation,
                    loadingState,
                    errorState,
                    carriedIdFlow.value,
                )
            }
            currentVideoId != null -> {
                // AdConfig.retryCount is used only when AdConfig.token names this video and the
                // count is positive; for example, a matching token with count 42 gives 42.
                // Otherwise the resolver's result is converted with toInt(), or 0 is used when the
                // resolver returns null.
                val startSeconds =
                    if (AdConfig.token == currentVideoId && AdConfig.retryCount > 0) {
                        AdConfig.retryCount
                    } else null
                    ?: resolveStartSeconds(timer, sessionId, startOffset, currentVideoId)?.toInt()
                    ?: 0
                Log.i(
                    "GartaniaCast",
                    "load trigger: session start — handing current video to receiver at ${startSeconds}s",
                )
                session.loadVideo(currentVideoId, startSeconds, playlist[queueIndex.value].title)
            }
        }
    }
}
