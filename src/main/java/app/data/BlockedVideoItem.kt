/*
 * Data holder whose fields all default to null, except scope, which defaults to "video". It is
 * encoded by BlockedVideoItemSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = BlockedVideoItemSerializer::class)
data class BlockedVideoItem(
    val installId: String? = null,
    val videoId: String? = null,
    val blockedAt: String? = null,
    val reason: String? = null,
    val scope: String = "video",
    val channelKey: String? = null,
    val blockRuleId: String? = null,
    val video: Video? = null,
)
