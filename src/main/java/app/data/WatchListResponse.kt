/*
 * Holds an optional install id and a list of WatchListVideoItem that defaults to empty when
 * absent. childSerializers gives null for installId and a list serializer built on the item's own
 * serializer for videos.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable(with = WatchListResponseSerializer::class)
data class WatchListResponse(
    val installId: String? = null,
    val videos: List<WatchListVideoItem> = emptyList()
) {
    companion object {
        fun childSerializers(): Array<KSerializer<*>?> = arrayOf(
            null,
            ArrayListSerializer(WatchListVideoItem.Companion.serializer()))
    }
}
