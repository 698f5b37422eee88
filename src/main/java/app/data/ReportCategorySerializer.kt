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
 * Reads and writes ReportCategory as a structure of four optional elements: key, names, minutes
 * and share. deserialize starts each local at its default, overwrites the ones present in the
 * input and sets one bit per element read. It then hands that mask with the values to
 * ReportCategory's mask-taking constructor. serialize mirrors this by skipping each element that
 * still holds its default, unless the encoder asks for defaults. childSerializers and the decoding
 * of names both take index 1 of ReportCategory.childSerializers.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ReportCategorySerializer : GeneratedSerializer<ReportCategory> {
    /**
     * Index order here is the contract: key 0, names 1, minutes 2, share 3. All four are marked
     * optional, so none is required by the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ReportCategory", this, 4).also {
        it.addElement("key", true)
        it.addElement("names", true)
        it.addElement("minutes", true)
        it.addElement("share", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val t0 = ReportCategory.childSerializers
        return arrayOf(
            String.serializer().nullable,
            t0[1],
            Int.serializer(),
            Double.serializer(),
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ReportCategory {
        val descriptor: SerialDescriptor = this.descriptor
        var key: String?
        var names: Map<String, String>?
        var minutes: Int
        var share: Double
        // Mask bits match element indices. If only minutes arrives, the mask is 0x4, and key,
        // names and share keep the starting values assigned below.
        var bitMask0 = 0
        val composite = decoder.beginStructure(descriptor)
        val t0 = ReportCategory.childSerializers
        key = null
        names = null
        minutes = 0
        share = 0.0
        var index: Int
        do {
            // Elements may arrive in any order and are matched by index. An index the descriptor
            // does not define ends decoding with UnknownFieldException.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> { key = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), key as String?) as String?; bitMask0 = bitMask0 or 0x1 }
                1 -> { names = composite.decodeSerializableElement(descriptor, 1, t0[1], names as Map<String, String>?) as Map<String, String>?; bitMask0 = bitMask0 or 0x2 }
                2 -> { minutes = composite.decodeIntElement(descriptor, 2); bitMask0 = bitMask0 or 0x4 }
                3 -> { share = composite.decodeDoubleElement(descriptor, 3); bitMask0 = bitMask0 or 0x8 }
                DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        // endStructure has to run after the loop and before the constructor call, pairing with
        // beginStructure.
        composite.endStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        return ReportCategory(
            bitMask0,
            key as String?,
            names as Map<String, String>?,
            minutes,
            share
        )
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ReportCategory) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val t0 = ReportCategory.childSerializers
        if (composite.shouldEncodeElementDefault(descriptor, 0) ||
            value.key != null
        ) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
        }
        // names is compared by equality with an empty map, so any empty map is left out unless
        // defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 1) ||
            value.names != emptyMap<String, String>()
        ) {
            composite.encodeSerializableElement(descriptor, 1, t0[1] as SerializationStrategy<Any?>, value.names)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) ||
            value.minutes != 0
        ) {
            composite.encodeIntElement(descriptor, 2, value.minutes)
        }
        // A share comparing equal to 0.0 is treated as the default and is not written.
        if (composite.shouldEncodeElementDefault(descriptor, 3) ||
            value.share.compareTo(0.0) != 0
        ) {
            composite.encodeDoubleElement(descriptor, 3, value.share)
        }
        composite.endStructure(descriptor)
    }
}
