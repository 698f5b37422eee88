package app.player

import android.content.Context
import app.data.Video
import kotlin.math.abs
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Saves the playback position to the "playback_resume" preferences. When the video changes,
 * it also saves a seed list made of the video and the playable videos that follow it.
 */
object PlaybackResume {
    /**
     * Written on every accepted save so other code can reach preferences without an Activity;
     * holds only the application context, never the caller's.
     */
    @Volatile
    var appContext: Context? = null

    /**
     * Last saved video id and position; compared against on the next call to skip near-duplicate
     * writes and to decide whether the seed list must be rewritten.
     */
    @Volatile
    var savedPosition: Pair<String, Int>? = null

    val json: Json = Json { ignoreUnknownKeys = true }

    fun save(context: Context, video: Video, playlist: List<Video>, position: Int, profileId: String) {
        val id = video.id ?: return
        // Negative positions and a closed playback mode write nothing and leave savedPosition
        // unchanged.
        if (position < 0 || PlaybackResumeState.resumeFlow.value == PlayerMode.CLOSED) return
        appContext = context.applicationContext
        val previous = savedPosition
        // Same video and less than 5 seconds from the last saved position: nothing to save.
        if (previous != null && previous.first == id && abs(previous.second - position) < 5) return
        savedPosition = id to position
        val editor = context.applicationContext
            .getSharedPreferences("playback_resume", Context.MODE_PRIVATE)
            .edit()
            .putString("video_id", id)
            .putInt("seconds", position)
            .putString("profile_id", profileId)
            // Time of this save.
            .putLong("saved_at_ms", System.currentTimeMillis())
        // Seed list is rewritten only when the video id differs from the last save, including the
        // first save after start.
        if (previous?.first != id) {
            // Current video first, then at most 39 other playable entries, so the list never
            // exceeds 40; duplicates of the current id are dropped.
            val seed = (listOf(video) + playlist.filterNot { it.id == id }.filter { it.isPlayable }.take(39))
            val seedJson = json.encodeToString(ListSerializer(Video.serializer()), seed)
            editor.putString("seed_json", seedJson)
        }
        // apply() writes asynchronously; all keys of one save land together.
        editor.apply()
    }
}
