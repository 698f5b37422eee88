/*
 * Converts ActivityTopChannel to and from any kotlinx.serialization format, using three optional
 * elements: a nullable channel string and two Int counters. serialize writes an element only when
 * it differs from its default or when the format asks for defaults. deserialize reads elements in
 * whatever order the decoder yields them and records each one it reads as a bit in a mask. It then
 * hands that mask and the values to ActivityTopChannel's seen0 constructor. Indices 0 to 2 are
 * shared by the descriptor, both methods and childSerializers, so they must stay in step.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder

object ActivityTopChannelSerializer : GeneratedSerializer<ActivityTopChannel> {

    /**
     * The count 3 must match the addElement calls below. All three elements are optional, so input
     * that has none of them still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ActivityTopChannel", ActivityTopChannelSerializer, 3).apply {
            addElement("channel", isOptional = true)
            addElement("watchSeconds", isOptional = true)
            addElement("playCount", isOptional = true)
        }

    override fun serialize(encoder: Encoder, obj: ActivityTopChannel) {
        with(encoder.beginStructure(descriptor)) {
            with(obj) {
                with(ActivityTopChannel) {
                    // shouldEncodeElementDefault is true when the format is set to write defaults.
                    // Otherwise a null channel is left out, so a missing channel reads back as
                    // null.
                    if (shouldEncodeElementDefault(descriptor, 0) || channel != null) {
                        encodeNullableSerializableElement(descriptor, 0, StringSerializer, channel)
                    }
                    // Zero is the skip value for both counters: watchSeconds 0 with playCount 5
                    // writes only playCount.
                    if (shouldEncodeElementDefault(descriptor, 1) || watchSeconds != 0) {
                        encodeIntElement(descriptor, 1, watchSeconds)
                    }
                    if (shouldEncodeElementDefault(descriptor, 2) || playCount != 0) {
                        encodeIntElement(descriptor, 2, playCount)
                    }
                }
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ActivityTopChannel = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        // The locals start at the same values the serializer treats as defaults (null, 0, 0), so
        // an element that never arrives keeps that value.
        var local0: String? = null
        var local1 = 0
        var local2 = 0

        with(ActivityTopChannel) {
            var keepLooping = true
            while (keepLooping) {
                // Each pass asks which element comes next. DECODE_DONE ends the loop, and any
                // index outside 0..2 throws UnknownFieldException.
                when (val fieldIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> keepLooping = false
                    0 -> {
                        local0 = decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                        // Bit n marks element n as read. For example, input with channel and
                        // playCount gives 0x1 or 0x4 = 5.
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    1 -> {
                        local1 = decodeIntElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x00000002
                    }
                    2 -> {
                        local2 = decodeIntElement(descriptor, 2)
                        bitMask0 = bitMask0 or 0x00000004
                    }
                    else -> throw UnknownFieldException(fieldIndex)
                }
            }
        }

        // The mask travels with the values, so the constructor can tell an element that was read
        // from one still at its starting value.
        ActivityTopChannel(
            seen0 = bitMask0,
            channel = local0,
            watchSeconds = local1,
            playCount = local2
        )
    }

    /**
     * The order matches the descriptor indices, and channel's serializer is nullable to match its
     * String? field.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        IntSerializer,
        IntSerializer
    )
}
