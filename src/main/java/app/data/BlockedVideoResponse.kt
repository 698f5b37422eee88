/*
 * Holds one video's block status; every field has a default, and BlockedVideoResponseSerializer
 * handles conversion.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = BlockedVideoResponseSerializer::class)
data class BlockedVideoResponse(
    val installId: String? = null,
    val videoId: String? = null,
    val blocked: Boolean = false,
    val scope: String = "video",
    val channelKey: String? = null,
    val blockRuleId: String? = null,
)
