/*
 * Install and channel IDs are required, while title, thumbnail URL and handle default to null.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ParentChannelAddRequestSerializer::class)
data class ParentChannelAddRequest(
    val installId: String,
    val channelId: String,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val handle: String? = null
)
