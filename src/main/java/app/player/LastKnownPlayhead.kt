/*
 * Pairs a video id with a playback position in seconds.
 */
package app.player

data class LastKnownPlayhead(
    val videoId: String,
    val seconds: Double,
)
