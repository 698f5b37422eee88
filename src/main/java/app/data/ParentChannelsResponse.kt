package app.data

import kotlinx.serialization.Serializable

/**
 * A missing "channels" key decodes to an empty list rather than failing.
 */
@Serializable
data class ParentChannelsResponse(
    val channels: List<ParentChannel> = emptyList()
)
