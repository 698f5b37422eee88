/*
 * Reads and writes DurationFilterStop as a structure of three elements, indexed 0 to 2 in the
 * order the descriptor adds them. serialize always writes minSeconds, and writes allowedCount and
 * allowedCountByLevel only when they differ from 0 and the empty list or the format asks for
 * defaults. deserialize takes elements in any order, sets a bit for each one read, and hands that
 * bit set with the values to DurationFilterStop's seen-bits constructor. The list serializer for
 * element 2 comes from DurationFilterStop.childSerializers at index 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DurationFilterStopSerializer : GeneratedSerializer<DurationFilterStop> {
    override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.synerel.bombom.data.DurationFilterStop",
            DurationFilterStopSerializer,
            3
        )
        // minSeconds is added as not optional, unlike the two elements after it; these indices
        // must match the ones used in serialize and deserialize.
        serialDescriptor.addElement("minSeconds", false)
        serialDescriptor.addElement("allowedCount", true)
        serialDescriptor.addElement("allowedCountByLevel", true)
        serialDescriptor
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DurationFilterStop) {
        val output = encoder.beginStructure(descriptor)
        val serializers = DurationFilterStop.childSerializers
        val minSeconds = value.minSeconds
        val allowedCountByLevel = value.allowedCountByLevel
        val allowedCount = value.allowedCount
        output.encodeIntElement(descriptor, 0, minSeconds)
        // Example: with allowedCount 0 and a format that does not encode defaults, element 1 is
        // left out, so reading it back leaves bit 2 clear.
        if (output.shouldEncodeElementDefault(descriptor, 1) || allowedCount != 0) {
            output.encodeIntElement(descriptor, 1, allowedCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || allowedCountByLevel != emptyList<Int>()) {
            output.encodeSerializableElement(
                descriptor,
                2,
                serializers[2] as KSerializer<List<Int>>,
                allowedCountByLevel
            )
        }
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DurationFilterStop {
        val input = decoder.beginStructure(descriptor)
        val serializers = DurationFilterStop.childSerializers
        var allowedCountByLevel: List<Int>? = null
        var decoding = true
        // Records which elements were read; the constructor fills in defaults for the rest.
        var bits = 0
        var minSeconds = 0
        var allowedCount = 0
        while (decoding) {
            // -1 means no elements remain and ends the loop; any other index outside 0 to 2 throws
            // UnknownFieldException. Example: input holding only minSeconds and
            // allowedCountByLevel leaves bits at 1 or 4 = 5.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    minSeconds = input.decodeIntElement(descriptor, 0)
                    bits = bits or 1
                }
                1 -> {
                    allowedCount = input.decodeIntElement(descriptor, 1)
                    bits = bits or 2
                }
                2 -> {
                    allowedCountByLevel = input.decodeSerializableElement(
                        descriptor,
                        2,
                        serializers[2] as KSerializer<List<Int>>,
                        allowedCountByLevel
                    )
                    bits = bits or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return DurationFilterStop(
            bits,
            minSeconds,
            allowedCount,
            allowedCountByLevel
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! requires slot 2 of DurationFilterStop.childSerializers to be set; the two Int
        // elements use the plain Int serializer.
        val levelSerializer = DurationFilterStop.childSerializers[2]!!
        return arrayOf(Int.serializer(), Int.serializer(), levelSerializer)
    }
}
