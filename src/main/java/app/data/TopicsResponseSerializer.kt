// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Maps TopicsResponse onto three optional elements: topics, sort and iconPackUrl. deserialize
 * fills locals that start at null, sets a mask bit per element read and passes the mask and values
 * to TopicsResponse's mask-taking constructor. serialize writes topics only when it is non-empty
 * and each string only when it is non-null, unless the format asks for defaults. topics goes
 * through index 0 of TopicsResponse.childSerializers when decoding, encoding and in
 * childSerializers.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TopicsResponseSerializer : GeneratedSerializer<TopicsResponse> {
    /**
     * The element order here sets the indices that the when branches use: topics 0, sort 1,
     * iconPackUrl 2.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.TopicsResponse", this, 3).also {
        it.addElement("topics", true)
        it.addElement("sort", true)
        it.addElement("iconPackUrl", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val t0 = TopicsResponse.childSerializers
        return arrayOf(
            t0[0],
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TopicsResponse {
        val descriptor: SerialDescriptor = this.descriptor
        var topics: List<*>?
        var sort: String?
        var iconPackUrl: String?
        var bitMask0 = 0
        // beginStructure opens the structure, and endStructure must close it after the loop.
        val composite = decoder.beginStructure(descriptor)
        val t0 = TopicsResponse.childSerializers
        topics = null
        sort = null
        iconPackUrl = null
        var index: Int
        do {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                // topics is held as List<*>. Its element type comes from the serializer at t0[0],
                // and the current value is passed in as the previous value.
                0 -> { topics = composite.decodeSerializableElement(descriptor, 0, t0[0], topics as List<*>?) as List<*>?; bitMask0 = bitMask0 or 0x1 }
                // sort and iconPackUrl are decoded as nullable, so an explicit null in the input
                // also sets the bit.
                1 -> { sort = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), sort as String?) as String?; bitMask0 = bitMask0 or 0x2 }
                2 -> { iconPackUrl = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), iconPackUrl as String?) as String?; bitMask0 = bitMask0 or 0x4 }
                DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        composite.endStructure(descriptor)
        // Mask bits follow element indices (topics 0x1, sort 0x2, iconPackUrl 0x4). The arguments
        // after the mask are passed as sort, iconPackUrl, topics.
        @Suppress("UNCHECKED_CAST")
        return TopicsResponse(
            bitMask0,
            sort as String?,
            iconPackUrl as String?,
            topics as List<*>?
        )
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TopicsResponse) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val t0 = TopicsResponse.childSerializers
        // topics is compared with an empty list, so any empty list is omitted unless defaults are
        // encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 0) ||
            value.topics != emptyList<Any?>()
        ) {
            composite.encodeSerializableElement(descriptor, 0, t0[0] as SerializationStrategy<Any?>, value.topics)
        }
        // A null sort is not written unless defaults are requested. The same applies to
        // iconPackUrl below.
        if (composite.shouldEncodeElementDefault(descriptor, 1) ||
            value.sort != null
        ) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.sort)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) ||
            value.iconPackUrl != null
        ) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.iconPackUrl)
        }
        composite.endStructure(descriptor)
    }
}
