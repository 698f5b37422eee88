/*
 * Serializable payload of an install ID and a video ID; reason is optional and scope defaults to
 * "video".
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class BlockedVideoRequest(
    val installId: String,
    val videoId: String,
    val reason: String? = null,
    val scope: String = "video",
)
