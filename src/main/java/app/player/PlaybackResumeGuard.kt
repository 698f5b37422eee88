/*
 * The fields are public, so they stay consistent with applyProgress only when callers synchronize
 * on this object too.
 */
package app.player

// The relaunch breaker's state, guarded by this object: the video whose starts are counted, their
// start times inside the window, and whether the breaker has tripped for that video.
object PlaybackResumeGuard {
    @JvmField var currentVideoId: String? = null
    @JvmField val lock: ArrayDeque<Long> = ArrayDeque()
    @JvmField var active: Boolean = false

    // Progress on the counted video shows that it plays: its start times and a tripped breaker are cleared.
    fun applyProgress(videoId: String, seconds: Double) = synchronized(this) {
        // Zero progress, or progress on another video, leaves the breaker as it is.
        if (videoId == currentVideoId && seconds > 0.0) {
            lock.clear()
            active = false
        }
    }
}
