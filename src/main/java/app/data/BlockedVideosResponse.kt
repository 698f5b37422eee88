package app.data

import kotlinx.serialization.Serializable

/**
 * A missing videos field decodes to an empty list.
 */
@Serializable
data class BlockedVideosResponse(val videos: List<BlockedVideoItem> = emptyList())
