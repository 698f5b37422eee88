/*
 * Groups a video queue with a video id, a count of seconds and an age in milliseconds. Data class
 * equality compares all four values.
 */
package app.player

internal data class Restore(
    val queue: List<app.data.Video>,
    val videoId: String,
    val seconds: Int,
    val ageMs: Long,
)
