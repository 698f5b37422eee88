/*
 * Holds a video queue, a video id and a fellBack flag; the fields cannot be reassigned, but the
 * ArrayList stays mutable.
 */
package app.player

import app.data.Video

internal data class RestoreSeed(
    val queue: ArrayList<Video>,
    val videoId: String,
    val fellBack: Boolean
)
