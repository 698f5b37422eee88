package app.cast2

/**
 * What the cast receiver reports of its player: the video, its state ("playing", "paused", ...),
 * the position and the video's length in seconds (0 while unknown); [goodnight] while it shows its goodnight screen.
 */
data class PlaybackStatus(
    val videoId: String? = null,
    val playerState: String? = null,
    val currentTimeSec: Int? = null,
    val durationSeconds: Int = 0,
    val goodnight: Boolean = false,
)
