/*
 * Holds process-wide queue state: the last log entry, the set of saved video ids and a lenient
 * Json instance used to write the playable queue to preferences.
 */
package app.player

import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object CinemaQueue {
    var queueSize = 0
    internal var lastLogEntry: AutoLockSpent? = null
    val queueCapacity = Json { isLenient = true; coerceInputValues = true }
    var queuedVideoIds: Set<String> = emptySet()

    fun recordLogEntry(s: String?) {
        // Null or blank text is ignored, so any earlier entry stays in place.
        if (s != null && !s.isBlank()) lastLogEntry = AutoLockSpent(PlaybackResumeState.sessionCounter.value, s)
    }

    fun reportClientError(tracker: EventTracker, context: String?, detail: String) {
        tracker.track("client_error", mapOf("context" to context, "detail" to detail))
    }

    fun persistQueue(store: PrefsStore, queue: List<Video>, s: String?) {
        val playable = queue.filter { it.isPlayable }
        val current = playable.firstOrNull { it.id == s }
        // At most 39 other entries are kept, so at most 40 are saved. For example, 50 playable
        // videos with the current one among them save it plus the last 39 of the other 49. A null
        // s matches entries whose id is null.
        val rest = playable.filter { it.id != s }.takeLast(39)
        // The current video goes first, followed by the other playable entries.
        val saved = listOfNotNull(current) + rest
        store.prefs.edit().putString("cinema_queue", queueCapacity.encodeToString(ListSerializer(Video.serializer()), saved)).apply()
        queuedVideoIds = saved.mapNotNull(Video::id).toSet()
    }
}
