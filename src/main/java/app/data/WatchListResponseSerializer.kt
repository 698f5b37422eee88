/*
 * Converts WatchListResponse to and from a structure of two optional elements: a nullable
 * installId and a non-null videos list. Serialize leaves out a null installId and an empty videos
 * list unless the format asks for defaults. Deserialize turns an absent videos key into an empty
 * list, so a built response never holds a null list.
 */
package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object WatchListResponseSerializer : GeneratedSerializer<WatchListResponse>  {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.WatchListResponse") {
        val children = childSerializers()
        element("installId", children[0].descriptor, isOptional = true)
        element("videos", children[1].descriptor, isOptional = true)
    }

    /**
     * Index 0 is wrapped with nullable. Index 1 is taken from WatchListResponse.childSerializers()
     * without nullable, matching the non-nullable decodeSerializableElement call in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = WatchListResponse.childSerializers()
        return arrayOf(
            String.serializer().nullable,
            childSerializers[1] as KSerializer<*>
        )
    }

    override fun serialize(encoder: Encoder, value: WatchListResponse) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = WatchListResponse.childSerializers()
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.installId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.installId)
        }
        // The list is compared by equality with an empty list, so any empty videos list is omitted
        // under a default Json configuration. The output is then just the installId key, or an
        // empty object when installId is also null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.videos != emptyList<Video>()) {
            compositeEncoder.encodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Any>, value.videos as Any)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WatchListResponse {
        var installId: String? = null
        var videos: List<WatchListVideoItem>?
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = WatchListResponse.childSerializers()
        var seen = 0
        // videos starts as null so that a missing key can be told apart from a decoded list; the
        // return replaces null with an empty list.
        videos = null
        while(true) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> break
                0 -> {
                    seen = (seen or 1).inv().inv()
                    val stringSerializer = String.serializer()
                    installId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, installId) as kotlin.String?
                }
                1 -> {
                    seen = (seen or 2).inv().inv()
                    videos = compositeDecoder.decodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<*>, videos) as List<WatchListVideoItem>
                }
                else -> throw kotlinx.serialization.SerializationException("Unknown element index $decodeElementIndex")
            }
        }
        compositeDecoder.endStructure(descriptor)
        // An absent videos key yields emptyList(), while an absent installId stays null.
        return WatchListResponse(installId, videos ?: emptyList())
    }
}
