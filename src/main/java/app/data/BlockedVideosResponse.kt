/*
 * Wraps a list of BlockedVideoItem values for serialization. When the videos element is absent the
 * list defaults to empty, and BlockedVideosResponseSerializer does the encoding.
 */
package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = BlockedVideosResponseSerializer::class)
data class BlockedVideosResponse(val videos: List<BlockedVideoItem> = emptyList()) {
    companion object {
        /** Element serializers by index, as BlockedVideosResponseSerializer reads them: videos (0). */
        val CHILD_SERIALIZERS: Array<KSerializer<*>?> = arrayOf(ListSerializer(BlockedVideoItemSerializer))
    }
}
