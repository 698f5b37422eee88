/*
 * Holds a video's watch seconds and play count, with an optional Video, all defaulted.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ActivityTopVideoSerializer::class)
data class ActivityTopVideo(
    val videoId: String? = null,
    val watchSeconds: Int = 0,
    val playCount: Int = 0,
    val video: Video? = null,
) {
    companion object
}
