/*
 * Immutable record of one blank-picture detection, with its playback position and cause.
 */
package app.player

data class BlankPictureReport(
    val videoId: String,
    val positionSeconds: Double,
    val maxLuma: Int,
    val strikes: Int,
    val reason: String,
    val sawPictureFirst: Boolean,
)
