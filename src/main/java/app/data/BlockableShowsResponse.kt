package app.data

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so an empty object decodes to no shows and no region.
 */
@Serializable
data class BlockableShowsResponse(
        val shows: List<BlockableShow> = emptyList(),
        val viewerRegion: String? = null
)
