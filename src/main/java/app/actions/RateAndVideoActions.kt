package app.actions

import com.synerel.bombom.GartaniaApplication
import app.data.Video

class RateAndVideoActions(
    val application: GartaniaApplication,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Kind 0 tracks a rate block with its level and seconds; kinds 1 and others both select a
     * video from the queue the same way (their compiled calls differed only in the default mask).
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Values are sent as strings since the tracked parameter map is string to string.
                val level = p1 as Int
                val seconds = p2 as Int
                val analytics = application.analytics
                analytics.track(
                    "rate_block_shown",
                    mapOf("level" to level.toString(), "seconds" to seconds.toString())
                )
            }
            1 -> {
                val video = p1 as Video
                val queue = p2 as List<*>
                application.selectVideo(video, queue as List<Video>, null, null)
            }
            else -> {
                val video = p1 as Video
                val queue = p2 as List<*>
                application.selectVideo(video, queue as List<Video>, null, null)
            }
        }
    }
}
