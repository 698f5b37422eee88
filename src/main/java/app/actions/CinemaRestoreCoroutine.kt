/*
 * Restores cinema-mode state in one of two ways, chosen by kind. Kind 0 gates
 * StartupRestoreCoroutine kind 0 behind a per-device rate limit and launches it in the background.
 * Other kinds rebuild the locked cinema queue from preferences: they decode the stored JSON, keep
 * the playable videos, pick the video to resume, then seed CinemaQueue, AdConfig and
 * PlaybackResumeState and report success. Any gap in the stored data instead unlocks cinema mode,
 * drops the stored queue and reports failure.
 */
package app.actions

import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import app.data.RateLimiter
import app.data.Video
import app.player.AdConfig
import app.player.CinemaQueue
import app.player.PlaybackResumeState
import app.player.PlayerMode
import app.player.RestoreSeed

internal class CinemaRestoreCoroutine(
    private val kind: Int,
    private val application: GartaniaApplication,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                if (RateLimiter.tryAcquire("founding:${application.state.deviceId}")) {
                    // The work is launched on appScope, so invoke returns without waiting and the
                    // work is not tied to the caller's coroutine.
                    application.appScope.launch {
                        StartupRestoreCoroutine(0, application)()
                    }
                }
            }
            else -> {
                val state = application.state
                // Restore runs only when cinema is locked and no player mode is open; otherwise
                // nothing is done.
                if (state.isCinemaLocked() && PlaybackResumeState.resumeFlow.value == PlayerMode.CLOSED) {
                    val seed = run {
                        val queueJson = state.prefs.getString("cinema_queue", null)
                        val storedVideoId = state.prefs.getString("cinema_video_id", null)
                        if (queueJson.isNullOrBlank()) return@run null
                        // Malformed JSON becomes null through runCatching and takes the failure
                        // path instead of throwing.
                        val persisted = runCatching {
                            CinemaQueue.queueCapacity.decodeFromString(
                                ListSerializer(Video.serializer()),
                                queueJson,
                            )
                        }.getOrNull() ?: return@run null
                        val queue = persisted.filter(Video::isPlayable)
                        val head = queue.firstOrNull() ?: return@run null
                        // Only the first playable video's id matters here: if it has no id, the
                        // seed fails even when later videos have one.
                        val headId = head.id ?: return@run null
                        // Fall back to the first playable video when the stored id is missing from the queue.
                        val videoId = storedVideoId?.takeIf { saved ->
                            queue.isNotEmpty() && queue.any { it.id == saved }
                        } ?: headId
                        // fellBack marks any change from the stored id. With queue [a, c] and
                        // stored id b, videoId is a and fellBack is true; a null stored id also
                        // falls back.
                        RestoreSeed(ArrayList(queue), videoId, fellBack = videoId != storedVideoId)
                    }
                    if (seed != null) {
                        CinemaQueue.queuedVideoIds = seed.queue.mapNotNull(Video::id).toSet()
                        AdConfig.applySeed(seed.videoId, seed.queue)
                        AdConfig.reset()
                        PlaybackResumeState.clear()
                        val analytics = application.analytics
                        analytics.track(
                            "cinema_mode_restored",
                            mapOf("ok" to "true", "videoId" to seed.videoId, "fallback" to seed.fellBack.toString()),
                        )
                    } else {
                        // These values are read again only for the error message, which logs the
                        // stored id and the queue's length but not its content.
                        val queueJson = state.prefs.getString("cinema_queue", null)
                        val storedVideoId = state.prefs.getString("cinema_video_id", null)
                        CinemaQueue.reportClientError(
                            application.analytics,
                            "cinema_restore_failed",
                            "seed unusable: videoId=$storedVideoId queueChars=${queueJson?.length ?: 0}",
                        )
                        state.setCinemaLocked(false)
                        // Unlocking and clearing the queue keep the next run from retrying the
                        // same data; the stored video id is left as it is.
                        state.prefs.edit().putString("cinema_queue", null).apply()
                        application.analytics.track("cinema_mode_restored", mapOf("ok" to "false"))
                    }
                }
            }
        }
    }
}
