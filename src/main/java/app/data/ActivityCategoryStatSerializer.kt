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
 * Converts ActivityCategoryStat values to and from kotlinx.serialization formats element by
 * element. The descriptor fixes four optional elements by index. deserialize reads them in
 * whatever order the decoder yields them and records the ones that arrived in a bit mask.
 * serialize writes an element only when it differs from its default or the format asks for
 * defaults. Element 1 uses the serializer at index 1 of ActivityCategoryStat.childSerializers, so
 * encoding and decoding agree on its form.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ActivityCategoryStatSerializer : GeneratedSerializer<ActivityCategoryStat> {
    /**
     * Every element is added as optional, so input may leave any of them out. The order of the
     * addElement calls fixes indices 0 to 3, which deserialize and serialize both switch on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ActivityCategoryStat", this, 4).also {
        it.addElement("key", true)
        it.addElement("names", true)
        it.addElement("watchSeconds", true)
        it.addElement("share", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val t0 = ActivityCategoryStat.childSerializers
        return arrayOf(
            String.serializer().nullable,
            t0[1],
            Int.serializer(),
            Double.serializer(),
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ActivityCategoryStat {
        val descriptor: SerialDescriptor = this.descriptor
        var key: String?
        var names: Map<String, String>?
        var watchSeconds: Int
        var share: Double
        // Bit n is set when element n was read. For example, input holding only key and share
        // gives 0x1 or 0x8 = 9. The constructor receives this mask so it can tell elements that
        // were read from absent ones.
        var bitMask0 = 0
        val composite = decoder.beginStructure(descriptor)
        val t0 = ActivityCategoryStat.childSerializers
        key = null
        names = null
        watchSeconds = 0
        share = 0.0
        var index: Int
        do {
            // The loop runs until DECODE_DONE. An index outside 0 to 3 throws
            // UnknownFieldException instead of being skipped.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> { key = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), key as String?) as String?; bitMask0 = bitMask0 or 0x1 }
                // names is passed as the previous value. It is still null unless the element
                // already appeared earlier in the same input.
                1 -> { names = composite.decodeSerializableElement(descriptor, 1, t0[1], names as Map<String, String>?) as Map<String, String>?; bitMask0 = bitMask0 or 0x2 }
                2 -> { watchSeconds = composite.decodeIntElement(descriptor, 2); bitMask0 = bitMask0 or 0x4 }
                3 -> { share = composite.decodeDoubleElement(descriptor, 3); bitMask0 = bitMask0 or 0x8 }
                DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        // The structure opened by beginStructure is closed here, before the result is built.
        composite.endStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        return ActivityCategoryStat(
            bitMask0,
            key as String?,
            names as Map<String, String>?,
            watchSeconds,
            share
        )
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ActivityCategoryStat) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val t0 = ActivityCategoryStat.childSerializers
        // key is written when it is non-null or the format requests defaults. Otherwise a null key
        // is left out entirely.
        if (composite.shouldEncodeElementDefault(descriptor, 0) ||
            value.key != null
        ) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) ||
            value.names != emptyMap<String, String>()
        ) {
            composite.encodeSerializableElement(descriptor, 1, t0[1] as SerializationStrategy<Any?>, value.names)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) ||
            value.watchSeconds != 0
        ) {
            composite.encodeIntElement(descriptor, 2, value.watchSeconds)
        }
        // share is checked with compareTo against 0.0. A share that compares equal to 0.0 is
        // omitted unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 3) ||
            value.share.compareTo(0.0) != 0
        ) {
            composite.encodeDoubleElement(descriptor, 3, value.share)
        }
        composite.endStructure(descriptor)
    }
}
