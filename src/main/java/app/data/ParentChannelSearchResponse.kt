/*
 * Parent channel search result. Each property has a default, which is used when the serialized
 * input leaves it out.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class ParentChannelSearchResponse(
    val channels: List<ParentChannel> = emptyList(),
    val source: String = "none",
    val youtubeSearched: Boolean = false,
    val youtubeUnavailable: Boolean = false,
    val searchesLeftToday: Int? = null,
    val refusedCount: Int = 0,
)
