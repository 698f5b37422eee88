package app.data

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so an empty object decodes to no shows and no region.
 */
@Serializable(with = BlockableShowsResponseSerializer::class)
data class BlockableShowsResponse(
        val shows: List<BlockableShow> = emptyList(),
        val viewerRegion: String? = null
) {
    /**
     * The form BlockableShowsResponseSerializer builds the response with, viewerRegion before
     * shows; bit 0 of seen0 marks shows read.
     */
    constructor(seen0: Int, viewerRegion: String?, shows: List<BlockableShow>?) : this(
        if (seen0 and 1 != 0) shows!! else emptyList(),
        viewerRegion,
    )

    companion object {
        private val showsSerializer = ListSerializer(BlockableShowSerializer)

        /** Element serializers that BlockableShowsResponseSerializer reads: shows (0). */
        fun serializers(): Array<KSerializer<List<BlockableShow>>> = arrayOf(showsSerializer)
    }
}
