/*
 * Holds the playback effects' dispose-time pieces: a shared last-position cache, a cleanup that
 * does nothing, and the cleanup that reports a session's end when its effect leaves composition.
 */
package app.player

import androidx.compose.runtime.DisposableEffectResult
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.Video

/** The last position a progress sample read (PlaybackProgressReporter), in seconds. */
object PlaybackPositionCache {
    /**
     * Volatile, so a write on one thread is seen by reads on others; it starts at -1 before any
     * sample is read.
     */
    @Volatile
    var lastKnownSeconds: Int = -1
}

/** A playback effect's cleanup with nothing of a session to close: kind 3 is the start that a cast session skips. */
class EffectCleanup(val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}

/**
 * Closes the playback session that [PlaybackStartedHandler] opened: when its video leaves the player, a
 * "playback_ended" event with the same instance id reports the wall-clock and local watch time, the furthest position
 * sampled ([maxObservedProgress]) and the last progress bucket.
 */
class PlaybackCleanup(
    private val sessionStartMs: Long,
    private val sessionTracker: EventTracker,
    private val extras: Map<String, String>,
    private val video: Video,
    private val accumulated: WatchTimeAccumulator,
    private val maxObservedProgress: IntArray,
    private val lastBucket: Array<String>,
    private val castState: CastSessionManager2,
    private val queueId: String,
    private val playlistVideoId: String,
    private val videoInstanceId: String,
) : DisposableEffectResult {
    override fun dispose() {
        // A zero progress or an empty bucket is sent as null, so an unsampled session reads the
        // same as one at 0 s. watchSeconds is whole seconds by integer division, so 61999 ms
        // elapsed gives 61.
        sessionTracker.track("playback_ended", videoInstanceId, extras + mapOf(
            "videoId" to video.id,
            "watchSeconds" to ((System.currentTimeMillis() - sessionStartMs) / 1000).toString(),
            "localWatchSeconds" to accumulated.seconds.toInt().toString(),
            "progressSeconds" to maxObservedProgress[0].takeIf { it > 0 }?.toString(),
            "progressBucket" to lastBucket[0].ifEmpty { null },
            "durationSeconds" to video.durationSeconds?.toString(),
            "transport" to if (castState.sessionActive.value) "cast" else null,
            "queueScope" to queueId,
            "queueItem" to playlistVideoId,
        ))
    }
}
