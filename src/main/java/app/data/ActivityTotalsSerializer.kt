/*
 * Implements GeneratedSerializer for ActivityTotals, which has seven Int elements that are all
 * optional. serialize writes a field only when it is nonzero, unless the format asks for defaults.
 * deserialize starts every field at 0 and overwrites the ones the input contains, in whatever
 * order they arrive. It builds the object once DECODE_DONE is reached. The element indices 0–6 tie
 * the descriptor, childSerializers and both methods together, so adding a field means changing the
 * count 7 and all four places in the same order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * ActivityTotals 的序列化器；七個整數欄位皆可省略，為 0 時不輸出。
 */
object ActivityTotalsSerializer : GeneratedSerializer<ActivityTotals> {
    /**
     * The position of each addElement call is the index used below. Marking every element optional
     * lets an input with missing keys decode instead of failing.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ActivityTotals", this, 7).apply {
            addElement("watchSeconds", isOptional = true)
            addElement("videoCount", isOptional = true)
            addElement("playCount", isOptional = true)
            addElement("activeDays", isOptional = true)
            addElement("completedCount", isOptional = true)
            addElement("skippedCount", isOptional = true)
            addElement("avgSecondsPerActiveDay", isOptional = true)
        }

    /**
     * All seven slots are plain Int serializers, in the same order as the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = Array(7) { Int.serializer() }

    override fun serialize(encoder: Encoder, value: ActivityTotals) {
        val out = encoder.beginStructure(descriptor)
        // Zero is treated as the default. With watchSeconds = 0 and a format that does not encode
        // defaults, the key is left out, and deserialize restores it to 0. The same rule repeats
        // for indices 1–6.
        if (out.shouldEncodeElementDefault(descriptor, 0) || value.watchSeconds != 0)
            out.encodeIntElement(descriptor, 0, value.watchSeconds)
        if (out.shouldEncodeElementDefault(descriptor, 1) || value.videoCount != 0)
            out.encodeIntElement(descriptor, 1, value.videoCount)
        if (out.shouldEncodeElementDefault(descriptor, 2) || value.playCount != 0)
            out.encodeIntElement(descriptor, 2, value.playCount)
        if (out.shouldEncodeElementDefault(descriptor, 3) || value.activeDays != 0)
            out.encodeIntElement(descriptor, 3, value.activeDays)
        if (out.shouldEncodeElementDefault(descriptor, 4) || value.completedCount != 0)
            out.encodeIntElement(descriptor, 4, value.completedCount)
        if (out.shouldEncodeElementDefault(descriptor, 5) || value.skippedCount != 0)
            out.encodeIntElement(descriptor, 5, value.skippedCount)
        if (out.shouldEncodeElementDefault(descriptor, 6) || value.avgSecondsPerActiveDay != 0)
            out.encodeIntElement(descriptor, 6, value.avgSecondsPerActiveDay)
        out.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ActivityTotals {
        val input = decoder.beginStructure(descriptor)
        // These starting values are what an absent key decodes to. They must stay 0 to match the
        // omission test in serialize, or a round trip would change values.
        var watchSeconds = 0
        var videoCount = 0
        var playCount = 0
        var activeDays = 0
        var completedCount = 0
        var skippedCount = 0
        var avgSecondsPerActiveDay = 0
        var loop = true
        while (loop) {
            // decodeElementIndex returns the next present element in input order, not descriptor
            // order. If a key appears twice, the later value overwrites the earlier one.
            when (val idx = input.decodeElementIndex(descriptor)) {
                0 -> watchSeconds = input.decodeIntElement(descriptor, 0)
                1 -> videoCount = input.decodeIntElement(descriptor, 1)
                2 -> playCount = input.decodeIntElement(descriptor, 2)
                3 -> activeDays = input.decodeIntElement(descriptor, 3)
                4 -> completedCount = input.decodeIntElement(descriptor, 4)
                5 -> skippedCount = input.decodeIntElement(descriptor, 5)
                6 -> avgSecondsPerActiveDay = input.decodeIntElement(descriptor, 6)
                // DECODE_DONE ends the loop. Any other index outside 0–6 falls to the branch below
                // and throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure is called only after the loop has consumed every element, which closes the
        // structure opened by beginStructure.
        input.endStructure(descriptor)
        return ActivityTotals(
            watchSeconds = watchSeconds, videoCount = videoCount, playCount = playCount,
            activeDays = activeDays, completedCount = completedCount, skippedCount = skippedCount,
            avgSecondsPerActiveDay = avgSecondsPerActiveDay,
        )
    }
}
