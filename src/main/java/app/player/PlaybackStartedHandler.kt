/*
 * Serves as the body of a DisposableEffect that logs the start of a video's playback and returns
 * the result that Compose disposes later. When not in cast mode, it marks device activity, points
 * the shared PlaybackSession at this video and instance id, and sends a playback_started event
 * with the video's metadata. The returned PlaybackCleanup receives the same tracking,
 * accumulation, pin and bucket state, so the session can be closed out on disposal.
 */
package app.player

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.cast2.CastSessionManager2
import app.data.DeviceActivity
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

class PlaybackStartedHandler(
    private val context: Context,
    private val prefs: PrefsStore,
    private val playbackSession: PlaybackSession,
    private val video: Video,
    private val videoInstanceId: String,
    private val arrivalHolder: Array<String>,
    private val sessionTracker: EventTracker,
    private val extras: Map<String, String>,
    private val castState: CastSessionManager2,
    private val queueId: String,
    private val playlistVideoId: String,
    private val inCast: MutableState<Boolean>,
    private val sessionStartMs: Long,
    private val accumulated: WatchTimeAccumulator,
    private val pin: IntArray,
    private val lastBucket: Array<String>,

) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // In cast mode, no activity is marked, the session is not updated and no event is sent.
        // The effect only returns EffectCleanup(3).
        if (inCast.value) {
            return EffectCleanup(3)
        }
        DeviceActivity.mark(context, prefs.deviceId)
        playbackSession.videoId = video.id
        playbackSession.playbackSessionId = videoInstanceId
        // The stored arrival reason is read and then replaced. Only the first start after the
        // holder is set reports that reason, and every later start reports video_changed.
        val arrival = arrivalHolder[0]
        arrivalHolder[0] = "video_changed"
        // Same-named keys in the map override extras. localWatchSeconds is always 0 at start, and
        // transport is null unless a cast session is active.
        val properties = extras + mapOf(
            "videoId" to video.id,
            "channelName" to video.channelName,
            "category" to video.category,
            "collection" to video.collection,
            "durationSeconds" to video.durationSeconds?.toString(),
            "localWatchSeconds" to "0",
            "watchTelemetryVersion" to "2",
            "transport" to if (castState.sessionActive.value as Boolean) "cast" else null,
            "arrival" to arrival,
            "queueScope" to queueId,
            "queueItem" to playlistVideoId
        )
        sessionTracker.track("playback_started", videoInstanceId, properties)
        // The cleanup gets the same instance id and tracker as the start event, so its events
        // share that id.
        return PlaybackCleanup(
            sessionStartMs,
            sessionTracker,
            extras,
            video,
            accumulated,
            pin,
            lastBucket,
            castState,
            queueId,
            playlistVideoId,
            videoInstanceId,
        )
    }
}
