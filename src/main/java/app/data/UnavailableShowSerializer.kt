/*
 * Converts UnavailableShow to and from a kotlinx.serialization format, with a required string key
 * and an optional map of strings to strings named names. serialize always writes key, and writes
 * names only when the map is non-empty or the format asks for defaults. deserialize collects both
 * elements into locals, marks bits 0 and 1 as they arrive, and passes the mask and values to the
 * seen0 constructor. The map serializer is reached through childSerializers()[1] in both
 * directions.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder

object UnavailableShowSerializer : GeneratedSerializer<UnavailableShow> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.UnavailableShow", UnavailableShowSerializer, 2).apply {
            // key is required and is written with no default check.
            addElement("key", isOptional = false)
            addElement("names", isOptional = true)
        }

    override fun serialize(encoder: Encoder, obj: UnavailableShow) {
        with(encoder.beginStructure(descriptor)) {
            with(obj) {
                with(UnavailableShow) {
                    encodeStringElement(descriptor, 0, key)
                    // The comparison uses map equality, so any empty map is skipped, while a map
                    // with even one entry is written.
                    if (shouldEncodeElementDefault(descriptor, 1) || names != emptyMap<String, String>()) {
                        encodeSerializableElement(descriptor, 1, childSerializers()[1], names)
                    }
                }
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): UnavailableShow = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var local0: String? = null
        // Both locals stay null until read. An absent key leaves local0 null with bit 0 clear.
        var local1: Map<String, String>? = null

        with(UnavailableShow) {
            var keepLooping = true
            while (keepLooping) {
                // DECODE_DONE ends the loop, and any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val fieldIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> keepLooping = false
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    1 -> {
                        // The previous map is passed in, so a repeated names element goes to the
                        // map serializer together with the entries already read.
                        local1 = decodeSerializableElement(descriptor, 1, childSerializers()[1], local1)
                        bitMask0 = bitMask0 or 0x00000002
                    }
                    else -> throw UnknownFieldException(fieldIndex)
                }
            }
        }

        // Input with only key gives mask 1; input with both elements gives 3.
        UnavailableShow(
            seen0 = bitMask0,
            key = local0,
            names = local1
        )
    }

    /**
     * Index 0 is the fixed StringSerializer for key. Index 1 comes from childSerializers()
     * resolved inside with(UnavailableShow), the same entry serialize and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = with(UnavailableShow) { arrayOf(
        StringSerializer,
        childSerializers()[1]
    )}
}
