package app.data

import mc.KSerializer
import mc.UnknownFieldException
import oc.SerialDescriptor
import pc.CompositeDecoder
import pc.Decoder
import pc.decodeStructure
import qc.GeneratedSerializer
import qc.PluginGeneratedSerialDescriptor
import qc.StringSerializer
import sc.Encoder

/**
 * key is required while names defaults to an empty map.
 */
object UnavailableShowSerializer : GeneratedSerializer<UnavailableShow> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.UnavailableShow", UnavailableShowSerializer, 2).apply {
            addElement("key", isOptional = false)
            addElement("names", isOptional = true)
        }

    override fun serialize(encoder: Encoder, obj: UnavailableShow) {
        with(encoder.beginStructure(descriptor)) {
            with(obj) {
                with(UnavailableShow) {
                    encodeStringElement(descriptor, 0, key)
                    // An empty names map is omitted unless defaults are encoded.
                    if (shouldEncodeElementDefault(descriptor, 1) || names != emptyMap<String, String>()) {
                        encodeSerializableElement(descriptor, 1, childSerializers()[1], names)
                    }
                }
            }
            endStructure(descriptor)
        }
    }

    /**
     * local0 stays null if key is missing; with bit 0 unset the constructor is left to reject
     * that.
     */
    override fun deserialize(decoder: Decoder): UnavailableShow = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var local0: String? = null
        var local1: Map<String, String>? = null

        with(UnavailableShow) {
            var keepLooping = true
            while (keepLooping) {
                when (val fieldIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> keepLooping = false
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    1 -> {
                        local1 = decodeSerializableElement(descriptor, 1, childSerializers()[1], local1)
                        bitMask0 = bitMask0 or 0x00000002
                    }
                    else -> throw UnknownFieldException(fieldIndex)
                }
            }
        }

        UnavailableShow(
            seen0 = bitMask0,
            key = local0,
            names = local1
        )
    }

    /**
     * The map serializer for slot 1 comes from UnavailableShow's own table.
     */
    override fun childSerializers(): Array<KSerializer<*>> = with(UnavailableShow) { arrayOf(
        StringSerializer,
        childSerializers()[1]
    )}
}
