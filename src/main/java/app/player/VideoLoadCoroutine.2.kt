/*
 * Runs when the selected video changes and decides where it plays. It first reads and clears the
 * one-shot pending ids held in single-element arrays and resets shared counters and timing state.
 * Then it takes one of four paths. While casting, it silences the local player and either skips
 * the load, follows the TV through resumeFromTv, or loads the video on the receiver. While
 * connecting, it only silences. If the other of the two WebViews preloaded this id, it swaps that
 * view in. Otherwise it loads into the active view and shows the player error if the load fails.
 */
package app.player

import android.util.Log
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.Video
import app.events.EventForwarder
import app.progress.ProgressForwarder
import app.ui2.SetStateAction

/**
 * Loads [video] into the active player WebView, or leaves it to the cast receiver while casting.
 */
internal class VideoLoadCoroutine(
    private val video: Video,
    private val awaitingDestroyId: Array<String?>,
    private val pendingCastLoadVideoId: Array<String?>,
    private val pendingConnectLoadId: Array<String?>,
    private val adRequestState: AdRequestState,
    private val timingState: VideoTimingState,
    private val castSessionManager2: CastSessionManager2,
    private val webViews: Array<WebView?>,
    private val eventTracker: EventTracker,
    private val resolvedSessionId: String,
    private val slotVideoIds: SnapshotStateList<String?>,
    private val initialVideoId: String?,
    private val slotReady: SnapshotStateList<Boolean>,
    private val activeSlot: MutableIntState,
    private val playlist: SnapshotStateList<Any?>,
    private val lastTvVideoId: Array<String?>,
    private val currentIndex: MutableIntState,
    private val history: SnapshotStateList<Any?>,
    private val playlistId: String,
    private val playbackQueue: PlaybackQueue,
    private val seenVideoIds: Set<String>,
    private val relatedVideos: SnapshotStateList<Any?>,
    private val playerSession: PlayerSession,
    private val tvFollowState: MutableState<Boolean>,
    private val tvFollowNotice: MutableState<Boolean>,
    private val onPlayerEvent: (Any?, Any?, Any?, Any?) -> Unit,
    private val slotStates: SnapshotStateList<Any?>,
    private val loadingShown: MutableState<Boolean>,
    private val reloadCounter: MutableIntState,
    private val errorShown: MutableState<Boolean>,
    private val initialStartSeconds: Int,
    private val onProgress: (Any?, Any?, Any?) -> Unit,
    private val playerErrorVisible: MutableState<Boolean>,
) {
    // The early returns matter: every path after the pending-id reset leaves the local WebView
    // either paused, swapped or loading, never all three.
    suspend fun run() {
        val castSessionState = castSessionManager2.tvVideoId
        // A null id returns before any shared state is touched, so pending ids stay set for a
        // later run.
        val key = this.video.id ?: return
        // Each array acts as a one-shot flag: it is compared and then cleared. For example,
        // awaitingDestroyId[0] == "abc" with key "abc" gives true, and the next run sees null.
        val hasAwaitingDestroyId = this.awaitingDestroyId[0] == key
        this.awaitingDestroyId[0] = null
        val hasPendingCastLoad = this.pendingCastLoadVideoId[0] == key
        this.pendingCastLoadVideoId[0] = null
        // Unlike the two checks above, this one counts any pending id, not just one equal to key.
        val hadPendingLoadCallback = this.pendingConnectLoadId[0] != null
        this.pendingConnectLoadId[0] = null
        ActionState.currentVideoId = key
        ActionState.errorCount = 0
        this.adRequestState.request = null
        // The old id is saved before it is overwritten. It later decides the load reason and is
        // handed to the background view on a swap.
        val previousVideoId = this.timingState.currentVideoId
        this.timingState.currentVideoId = key
        // Both the mute and pause calls are guarded in JavaScript, so a page without youtubePlayer
        // ignores them.
        if (this.castSessionManager2.isCasting.value) {
            this.webViews[activeSlot.intValue]?.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null)
            this.webViews[activeSlot.intValue]?.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();", null)

            if (this.castSessionManager2.remoteMedia.value.videoId == key) {
                Log.i("GartaniaCast", "load skipped: receiver already playing ".plus(key))
                return
            }
            val tvVideoId = castSessionState.value
            // A pending id shows that this change came from the cast flow. If the TV already
            // reports a video, the app follows the TV instead of pushing key to it.
            if (tvVideoId != null && (hasAwaitingDestroyId || hasPendingCastLoad || hadPendingLoadCallback)) {
                Log.i("GartaniaCast", "load skipped: the TV carried on to " + tvVideoId)
                resumeFromTv(this.playlist, this.awaitingDestroyId, this.lastTvVideoId, this.currentIndex, this.history, this.playlistId, this.playbackQueue, this.seenVideoIds, this.relatedVideos, this.playerSession, this.tvFollowState, this.tvFollowNotice, tvVideoId)
                return
            }
            Log.i("GartaniaCast", "load trigger: video change while casting")
            // Always starts the receiver at 0 seconds; no resume position is applied on this path.
            castSessionManager2.loadOnReceiver(key, 0, this.video.title)
            return
        }
        // Loads nothing while a session is still connecting. The local player is only silenced,
        // and a later run does the load.
        if (castSessionManager2.isConnecting()) {
            this.webViews[activeSlot.intValue]?.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.mute) youtubePlayer.mute();", null)
            this.webViews[activeSlot.intValue]?.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();", null)
            return
        }
        // There are two slots, 0 and 1. For example, active 0 gives otherIndex 1, and active 1
        // gives 0.
        val otherIndex = 1 - activeSlot.intValue
        val otherWebView = this.webViews[otherIndex]
        // The other WebView already preloaded this video: swap it in instead of loading again.
        if (otherWebView != null && this.timingState.preloadedVideoId == key && this.timingState.rejectedPreloadId != key) {
            this.webViews[activeSlot.intValue]?.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.pauseVideo) youtubePlayer.pauseVideo();", null)
            PlayerWebViews.setForeground(this.webViews[activeSlot.intValue], null, false)
            otherWebView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.playVideo) { youtubePlayer.unMute(); youtubePlayer.setVolume(100); youtubePlayer.seekTo(0, true); youtubePlayer.playVideo(); }", null)
            // Order matters: the old view is paused and moved to the background before activeSlot
            // switches, so callbacks that read activeSlot see the new slot.
            activeSlot.intValue = otherIndex
            this.timingState.previousVideoId = previousVideoId
            // The old video now sits loaded in the background view, so it becomes the preloaded id
            // and a step back can swap it in again.
            this.timingState.preloadedVideoId = previousVideoId
            // These callbacks are bound to the fixed otherIndex, not to activeSlot, so they keep
            // targeting this view if slots swap again.
            loadIntoWebView(
                otherWebView, otherIndex, key, "promote", this.timingState, this.eventTracker, this.resolvedSessionId,
                onPlayerEvent = SlotEventForwarder(this.onPlayerEvent, otherIndex, key, null, 0),
                onSlotState = SlotStateUpdater(this.slotStates, otherIndex, 1),
                onVideoLoaded = VideoLoadedHandler(key, this.timingState, this.castSessionManager2, 1),
                onLoadingChange = SetStateAction(this.loadingShown, 23),
                onReload = CounterIncrement(1, this.reloadCounter),
                onError = SetStateAction(this.errorShown, 24),
            )
            return
        }
        val activeWebView = this.webViews[activeSlot.intValue] ?: return
        // The JavaScript loads key only when the player's current video id differs, so a view
        // already on this video is not restarted. key is placed inside quotes in the script.
        activeWebView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.loadVideoById && youtubePlayer.getVideoData && youtubePlayer.getVideoData().video_id !== '" + key + "') { youtubePlayer.unMute(); youtubePlayer.setVolume(100); youtubePlayer.loadVideoById('" + key + "'); }", null)
        this.slotVideoIds[activeSlot.intValue] = key
        val slot = activeSlot.intValue
        // For example, previousVideoId null gives "initial", and any earlier id gives "load".
        val loadReason = if (previousVideoId == null) "initial" else "load"
        // A resume position is looked up only for the video the screen opened with; any other
        // video gets null.
        val startSeconds = if (key == this.initialVideoId) resumePosition(this.adRequestState, this.initialVideoId, this.initialStartSeconds, key) else null
        // These callbacks read activeSlot when they fire rather than a fixed index, unlike the
        // promote path above.
        val loaded = loadIntoWebView(
            activeWebView, slot, key, loadReason, this.timingState, this.eventTracker, this.resolvedSessionId, startSeconds,
            ProgressForwarder(this.onProgress, this.activeSlot, null),
            EventForwarder(this.onPlayerEvent, key, this.activeSlot, null, 5),
            ActiveSlotStateUpdater(this.slotStates, this.activeSlot, 0),
            VideoLoadedHandler(key, this.timingState, this.castSessionManager2, 2),
            SetStateAction(this.loadingShown, 25),
            CounterIncrement(2, this.reloadCounter),
            SetStateAction(this.errorShown, 26),
        )
        // The error is shown only when the load failed, this id is still the current local video,
        // and the active slot has not reported ready.
        if (!loaded && isCurrentLocalVideo(this.timingState, this.castSessionManager2, key)) {
            val slotIndex = activeSlot.intValue
            if (!this.slotReady[slotIndex]) {
                setPlayerErrorVisible(this.playerErrorVisible, true)
            }
        }
    }
}
