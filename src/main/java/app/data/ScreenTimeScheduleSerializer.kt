/*
 * Implements GeneratedSerializer for ScreenTimeSchedule with four optional elements. mode,
 * weekdayMinutes and dateOverrides reuse the serializer instances in
 * ScreenTimeSchedule.childSerializers, cast to their concrete types, while everydayMinutes is a
 * plain Int. Each value is left out when it equals its default: EVERYDAY, 0, seven zeros, or an
 * empty map. deserialize starts from those same defaults.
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
 * ScreenTimeSchedule 的序列化器；各欄位皆可省略，與預設值相同時不輸出。
 */
object ScreenTimeScheduleSerializer : GeneratedSerializer<ScreenTimeSchedule> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ScreenTimeSchedule", this, 4).apply {
            addElement("mode", isOptional = true)
            addElement("everydayMinutes", isOptional = true)
            addElement("weekdayMinutes", isOptional = true)
            addElement("dateOverrides", isOptional = true)
        }

    /**
     * Indices 0, 2 and 3 come from the companion array, and index 1 uses Int.serializer()
     * directly. The array slots must keep this index layout.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ScreenTimeSchedule.childSerializers[0],
        Int.serializer(),
        ScreenTimeSchedule.childSerializers[2],
        ScreenTimeSchedule.childSerializers[3],
    )

    override fun serialize(encoder: Encoder, value: ScreenTimeSchedule) {
        val out = encoder.beginStructure(descriptor)
        if (out.shouldEncodeElementDefault(descriptor, 0) || value.mode != PeriodMode.EVERYDAY)
            // The cast is unchecked, so the companion slot 0 must really hold a PeriodMode
            // serializer. A mismatch would only fail when the code runs.
            out.encodeSerializableElement(descriptor, 0, ScreenTimeSchedule.childSerializers[0] as KSerializer<PeriodMode>, value.mode)
        if (out.shouldEncodeElementDefault(descriptor, 1) || value.everydayMinutes != 0)
            out.encodeIntElement(descriptor, 1, value.everydayMinutes)
        // This is a structural list comparison. [0,0,0,0,0,0,0] is left out, but [0,0,0,0,0,0,5]
        // is written, and so is a six-item all-zero list, because it is not equal to the default.
        if (out.shouldEncodeElementDefault(descriptor, 2) || value.weekdayMinutes != List(7) { 0 })
            out.encodeSerializableElement(descriptor, 2, ScreenTimeSchedule.childSerializers[2] as KSerializer<List<Int>>, value.weekdayMinutes)
        // Any non-empty map is written, even one whose values are all 0.
        if (out.shouldEncodeElementDefault(descriptor, 3) || value.dateOverrides != emptyMap<String, Int>())
            out.encodeSerializableElement(descriptor, 3, ScreenTimeSchedule.childSerializers[3] as KSerializer<Map<String, Int>>, value.dateOverrides)
        out.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ScreenTimeSchedule {
        val input = decoder.beginStructure(descriptor)
        // These defaults mirror the omission tests in serialize, so a key that was left out
        // decodes back to the same value.
        var mode: PeriodMode = PeriodMode.EVERYDAY
        var everydayMinutes = 0
        var weekdayMinutes: List<Int> = List(7) { 0 }
        var dateOverrides: Map<String, Int> = emptyMap()
        var loop = true
        while (loop) {
            when (val idx = input.decodeElementIndex(descriptor)) {
                0 -> mode = input.decodeSerializableElement(descriptor, 0, ScreenTimeSchedule.childSerializers[0] as KSerializer<PeriodMode>, mode)
                1 -> everydayMinutes = input.decodeIntElement(descriptor, 1)
                2 -> weekdayMinutes = input.decodeSerializableElement(descriptor, 2, ScreenTimeSchedule.childSerializers[2] as KSerializer<List<Int>>, weekdayMinutes)
                3 -> dateOverrides = input.decodeSerializableElement(descriptor, 3, ScreenTimeSchedule.childSerializers[3] as KSerializer<Map<String, Int>>, dateOverrides)
                // An index other than DECODE_DONE or 0–3 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(idx)
            }
        }
        input.endStructure(descriptor)
        // The arguments are positional, so they must follow the constructor's parameter order:
        // mode, everydayMinutes, weekdayMinutes, dateOverrides.
        return ScreenTimeSchedule(mode, everydayMinutes, weekdayMinutes, dateOverrides)
    }
}
