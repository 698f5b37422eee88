/*
 * Holds a videos list that defaults to empty, plus nine values that default to null. It is read
 * and written by AllowedVideosResponseSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = AllowedVideosResponseSerializer::class)
data class AllowedVideosResponse(
    val videos: List<Video> = emptyList(),
    val today: List<Video>? = null,
    val newVideos: List<Video>? = null,
    val suggested: List<Video>? = null,
    val otherLanguages: List<Video>? = null,
    val didYouMean: List<String>? = null,
    val unavailableShow: UnavailableShow? = null,
    val strictFilterHiddenCount: Int? = null,
    val feedSessionId: String? = null,
    val nextCursor: Int? = null
)
