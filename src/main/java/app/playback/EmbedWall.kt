/*
 * Holds a process-wide debug flag for faking an embed refusal.
 */
package app.playback

/**
 * The parent zone's debug switch "simulate embed wall" (pref `simulate_embed_wall`): while it is on, the player
 * is to act as if YouTube refused to embed the video.
 */
object EmbedWall {
    /** Whether the wall is simulated now. */
    @JvmField
    @Volatile
    var simulated: Boolean = false

    /**
     * The field is volatile, so a change made on one thread is seen by the next read on any other
     * thread.
     */
    @JvmStatic
    fun setSimulated(on: Boolean) {
        simulated = on
    }
}
