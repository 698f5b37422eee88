/*
 * Converts ActivityTimeOfDay to and from a four-element structure of Int counts (morning,
 * afternoon, evening, night) at fixed element indices 0 to 3. serialize writes the counts in index
 * order and skips any zero count unless the format asks for defaults. deserialize starts every
 * count at zero, so an element missing from the input comes back as zero. It then reads elements
 * in whatever order the decoder reports them. The descriptor, both methods and childSerializers
 * all address elements by the same index, so a reorder must be made in all four places together.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ActivityTimeOfDaySerializer : GeneratedSerializer<ActivityTimeOfDay> {
    /**
     * Each element is added as optional (true), so the decoder accepts input without it. Changing
     * the serial name or the element order changes the encoded form.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ActivityTimeOfDay", this, 4).apply {
            addElement("morning", true)
            addElement("afternoon", true)
            addElement("evening", true)
            addElement("night", true)
        }

    override fun serialize(encoder: Encoder, value: ActivityTimeOfDay) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Zero counts are the defaults and are written only when the format asks for defaults.
        val shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 0)
        val morning = value.morning
        if (shouldEncodeElementDefault || morning != 0) {
            output.encodeIntElement(serialDesc, 0, morning)
        }
        val shouldEncodeElementDefault2 = output.shouldEncodeElementDefault(serialDesc, 1)
        val afternoon = value.afternoon
        if (shouldEncodeElementDefault2 || afternoon != 0) {
            output.encodeIntElement(serialDesc, 1, afternoon)
        }
        val shouldEncodeElementDefault3 = output.shouldEncodeElementDefault(serialDesc, 2)
        val evening = value.evening
        if (shouldEncodeElementDefault3 || evening != 0) {
            output.encodeIntElement(serialDesc, 2, evening)
        }
        val shouldEncodeElementDefault4 = output.shouldEncodeElementDefault(serialDesc, 3)
        val night = value.night
        if (shouldEncodeElementDefault4 || night != 0) {
            output.encodeIntElement(serialDesc, 3, night)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): ActivityTimeOfDay {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // Zero starting values mirror the zero-skipping in serialize. Example: (0, 5, 0, 2)
        // written without defaults emits only afternoon and night. Decoding that output restores
        // morning and evening as 0.
        var morning: Int
        var afternoon: Int
        var evening: Int
        var night: Int
        morning = 0
        afternoon = 0
        evening = 0
        night = 0
        while (true) {
            val decodeElementIndex = input.decodeElementIndex(serialDesc)
            // -1 is the decoder's end-of-structure signal, so the loop ends only once the decoder
            // reports no more elements.
            if (decodeElementIndex == -1) {
                break
            }
            // An index outside 0 to 3 throws UnknownFieldException instead of being ignored.
            when (decodeElementIndex) {
                0 -> {
                    morning = input.decodeIntElement(serialDesc, 0)
                }
                1 -> {
                    afternoon = input.decodeIntElement(serialDesc, 1)
                }
                2 -> {
                    evening = input.decodeIntElement(serialDesc, 2)
                }
                3 -> {
                    night = input.decodeIntElement(serialDesc, 3)
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure closes the structure opened above and must come after the loop, before the
        // object is built.
        input.endStructure(serialDesc)
        return ActivityTimeOfDay(morning, afternoon, evening, night)
    }

    /**
     * Order must match the descriptor's element indices: four Int serializers for the four counts.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IntSerializer, IntSerializer, IntSerializer, IntSerializer)
    }
}
