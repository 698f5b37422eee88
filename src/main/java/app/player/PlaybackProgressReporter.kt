/*
 * Runs a loop once a minute that reports playback position and watch time while the cast flag is
 * true. Each tick reads the position from the remote cast session or from a script run in the
 * active WebView. It then updates the shared position cache and the highest position seen,
 * advances the watch session counter, records progress and sends a playback_progress event. State
 * is shared with other code through the maxObservedProgress array and the PlaybackPositionCache
 * and WatchSessionCounter objects.
 */
package app.player

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import app.player.WatchSessionCounter
import kotlinx.coroutines.delay
import app.cast2.CastSessionManager2
import app.data.DeviceActivity
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

class PlaybackProgressReporter(
    private val cast: Boolean,
    private val context: Context,
    private val prefs: PrefsStore,
    private val castState: CastSessionManager2,
    private val webViews: Array<WebView?>,
    private val maxObservedProgress: IntArray,
    private val video: Video,
    private val windDownState: g1.s_2<*>,
    private val sessionStartMs: Long,
    private val sessionTracker: EventTracker,
    private val extras: Map<String, String>,
    private val accumulated: WatchTimeAccumulator,
    private val queueId: String,
    private val playlistVideoId: String,
    private val videoInstanceId: String,
    private val webViewIndex: MutableIntState,

) {
    /**
     * The loop never returns on its own. It ends only when the calling coroutine is cancelled,
     * which takes effect at the delay call.
     */
    suspend fun run() {
        while (true) {
            // The delay comes first, so the first report is sent a full minute after run starts.
            delay(60_000L)
            // When cast is false, the loop keeps ticking but skips all reporting.
            if (!cast) {
                continue
            }
            DeviceActivity.mark(context, prefs.deviceId)
            val currentSeconds = if (castState.sessionActive.value as Boolean) {
                castState.remoteMedia.value.positionSeconds
            } else {
                // The index is read on every tick, so a change of active WebView is picked up at
                // the next report.
                val player = webViews[webViewIndex.intValue]
                if (player != null) {
                    // The script returns the floored current time, or -1 when the player object or
                    // its method is absent. A null or non-integer result also becomes -1.
                    evaluateScript(player, "(function(){ return (window.youtubePlayer && youtubePlayer.getCurrentTime) ? Math.floor(youtubePlayer.getCurrentTime()) : -1; })()")?.toIntOrNull() ?: -1
                } else {
                    -1
                }
            }
            // -1 means the position is unknown, so the cache and maximum are left unchanged. The
            // maximum only grows: with a stored 120 and a read of 90 after a seek back, it stays
            // 120.
            if (currentSeconds >= 0) {
                PlaybackPositionCache.lastKnownSeconds = currentSeconds
                maxObservedProgress[0] = Math.max(maxObservedProgress[0], currentSeconds)
            }
            val now = System.currentTimeMillis()
            // A gap of more than 30 minutes starts a new watch session
            if (WatchSessionCounter.lastObservedAt > 0L && now - WatchSessionCounter.lastObservedAt > 1_800_000L) {
                // For example, if the last tick was 31 minutes ago, the counter resets to 0 and
                // the increment below sets it to 60.
                WatchSessionCounter.activeSeconds = 0
            }
            WatchSessionCounter.lastObservedAt = now
            // Each tick adds a full 60 seconds whether or not the video actually played during
            // that minute.
            WatchSessionCounter.activeSeconds += 60
            val gatePrefs = context.applicationContext.getSharedPreferences("push_prompt_gate", 0)
            // The counter reaches 600 on the tenth tick with no gap longer than 30 minutes. The
            // flag is written once and, once true, is not written again.
            if (WatchSessionCounter.activeSeconds >= 600 && !gatePrefs.getBoolean("deep_watch_occurred", false)) {
                gatePrefs.edit().putBoolean("deep_watch_occurred", true).apply()
            }
            // Progress is recorded only when the position is known.
            if (currentSeconds >= 0) {
                WatchProgressRecorder.record(
                    context,
                    video,
                    windDownState,
                    currentSeconds,
                    prefs.deviceId,
                )
            }
            // This is wall-clock time since the session started, not played time. A session
            // started five minutes ago gives 300.
            val elapsedSeconds = ((System.currentTimeMillis() - sessionStartMs) / 1000).toInt()
            val progressSeconds = currentSeconds.takeIf { it >= 0 }
            // Keys in the added map replace same-named keys from extras. Unknown progress or
            // duration, and transport when no cast session is active, are sent as null values.
            sessionTracker.track("playback_progress", videoInstanceId, extras + mapOf(
                "videoId" to video.id,
                "watchSeconds" to elapsedSeconds.toString(),
                "localWatchSeconds" to accumulated.seconds.toInt().toString(),
                "progressSeconds" to progressSeconds?.toString(),
                "durationSeconds" to video.durationSeconds?.toString(),
                "transport" to if (castState.sessionActive.value as Boolean) "cast" else null,
                "queueScope" to queueId,
                "queueItem" to playlistVideoId,
            ))
        }
    }
}
