/*
 * Converts ReportPayload, a structure of 17 elements, to and from a kotlinx.serialization format.
 * Only totalMinutes is required. Every other element is written only when it differs from its
 * default (1 for schemaVersion, 0 or 0.0 for numbers, null, or an empty list), unless the format
 * asks for defaults. deserialize starts each local at that same default, fills in elements as the
 * decoder yields them, and sets bit n of one Int mask for element n. It then passes the mask and
 * values to ReportPayload's seen0 constructor. List serializers come from childSerializers() by
 * index and are cast to their concrete list types.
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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder

object PayloadSerializer : GeneratedSerializer<ReportPayload> {

    /**
     * The 17 elements fit as bits 0..16 of one Int mask. The index order here is the order
     * serialize writes in and the indices deserialize matches on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ReportPayload", PayloadSerializer, 17).apply {
            addElement("schemaVersion", isOptional = true)
            addElement("weekStart", isOptional = true)
            addElement("weekEnd", isOptional = true)
            addElement("timezone", isOptional = true)
            // totalMinutes is the only element marked as required, and it is the only one
            // serialize writes without a default check.
            addElement("totalMinutes", isOptional = false)
            addElement("plays", isOptional = true)
            addElement("dailyMinutes", isOptional = true)
            addElement("prevWeekMinutes", isOptional = true)
            addElement("deltaMinutes", isOptional = true)
            addElement("limit", isOptional = true)
            addElement("lateNightShare", isOptional = true)
            addElement("educationalMinutes", isOptional = true)
            addElement("topCategories", isOptional = true)
            addElement("topChannels", isOptional = true)
            addElement("topShows", isOptional = true)
            addElement("meaning", isOptional = true)
            addElement("tip", isOptional = true)
        }

    override fun serialize(encoder: Encoder, obj: ReportPayload) {
        with(encoder.beginStructure(descriptor)) {
            with(obj) {
                with(ReportPayload) {
                    // schemaVersion's skip value is 1, not 0. A payload with version 2 writes it;
                    // one with version 1 omits it and decodes back to 1 because local0 starts at
                    // 1.
                    if (shouldEncodeElementDefault(descriptor, 0) || schemaVersion != 1) {
                        encodeIntElement(descriptor, 0, schemaVersion)
                    }
                    if (shouldEncodeElementDefault(descriptor, 1) || weekStart != null) {
                        encodeNullableSerializableElement(descriptor, 1, StringSerializer, weekStart)
                    }
                    if (shouldEncodeElementDefault(descriptor, 2) || weekEnd != null) {
                        encodeNullableSerializableElement(descriptor, 2, StringSerializer, weekEnd)
                    }
                    if (shouldEncodeElementDefault(descriptor, 3) || timezone != null) {
                        encodeNullableSerializableElement(descriptor, 3, StringSerializer, timezone)
                    }
                    // totalMinutes is written even when it is 0.
                    encodeIntElement(descriptor, 4, totalMinutes)
                    if (shouldEncodeElementDefault(descriptor, 5) || plays != 0) {
                        encodeIntElement(descriptor, 5, plays)
                    }
                    // The list is compared by equality with an empty list, so any empty list is
                    // skipped.
                    if (shouldEncodeElementDefault(descriptor, 6) || dailyMinutes != emptyList<DailyMinutes>()) {
                        // The cast is needed because childSerializers returns KSerializer<*>, so
                        // the entry at index 6 must be able to handle List<DailyMinutes>.
                        encodeSerializableElement(descriptor, 6, childSerializers()[6] as KSerializer<List<DailyMinutes>>, dailyMinutes)
                    }
                    // prevWeekMinutes and deltaMinutes are nullable Ints: a value of 0 is written
                    // and only null is skipped, unlike plays and educationalMinutes, which skip 0.
                    if (shouldEncodeElementDefault(descriptor, 7) || prevWeekMinutes != null) {
                        encodeNullableSerializableElement(descriptor, 7, IntSerializer, prevWeekMinutes)
                    }
                    if (shouldEncodeElementDefault(descriptor, 8) || deltaMinutes != null) {
                        encodeNullableSerializableElement(descriptor, 8, IntSerializer, deltaMinutes)
                    }
                    if (shouldEncodeElementDefault(descriptor, 9) || limit != null) {
                        // Uses ReportLimit's own serializer, the same one wrapped as nullable at
                        // index 9 of childSerializers.
                        encodeNullableSerializableElement(descriptor, 9, ReportLimit.serializer(), limit)
                    }
                    // compareTo is used, so only positive 0.0 is skipped. Double.compareTo puts
                    // -0.0 below 0.0 and NaN above it, so both of those are written.
                    if (shouldEncodeElementDefault(descriptor, 10) || lateNightShare.compareTo(0.0) != 0) {
                        encodeDoubleElement(descriptor, 10, lateNightShare)
                    }
                    if (shouldEncodeElementDefault(descriptor, 11) || educationalMinutes != 0) {
                        encodeIntElement(descriptor, 11, educationalMinutes)
                    }
                    if (shouldEncodeElementDefault(descriptor, 12) || topCategories != emptyList<ReportCategory>()) {
                        encodeSerializableElement(descriptor, 12, childSerializers()[12] as KSerializer<List<ReportCategory>>, topCategories)
                    }
                    if (shouldEncodeElementDefault(descriptor, 13) || topChannels != emptyList<ReportChannel>()) {
                        encodeSerializableElement(descriptor, 13, childSerializers()[13] as KSerializer<List<ReportChannel>>, topChannels)
                    }
                    if (shouldEncodeElementDefault(descriptor, 14) || topShows != emptyList<ReportShow>()) {
                        encodeSerializableElement(descriptor, 14, childSerializers()[14] as KSerializer<List<ReportShow>>, topShows)
                    }
                    if (shouldEncodeElementDefault(descriptor, 15) || meaning != null) {
                        // meaning and tip use LocalizedTextSerializer directly, the same
                        // serializer wrapped as nullable at indices 15 and 16.
                        encodeNullableSerializableElement(descriptor, 15, LocalizedTextSerializer, meaning)
                    }
                    if (shouldEncodeElementDefault(descriptor, 16) || tip != null) {
                        encodeNullableSerializableElement(descriptor, 16, LocalizedTextSerializer, tip)
                    }
                }
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ReportPayload = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        // Each local starts at the default its serialize branch skips: 1 here, 0 for the Ints, 0.0
        // for lateNightShare, and null for nullable fields and lists.
        var local0 = 1
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        // local4 starts at 0 even though totalMinutes is required. If the element is absent, bit 4
        // stays clear for the constructor to see.
        var local4 = 0
        var local5 = 0
        var local6: List<DailyMinutes>? = null
        var local7: Int? = null
        var local8: Int? = null
        var local9: ReportLimit? = null
        var local10 = 0.0
        var local11 = 0
        var local12: List<ReportCategory>? = null
        var local13: List<ReportChannel>? = null
        var local14: List<ReportShow>? = null
        var local15: LocalizedText? = null
        var local16: LocalizedText? = null

        with(ReportPayload) {
            var keepLooping = true
            while (keepLooping) {
                // Each index routes to its own local. DECODE_DONE ends the loop, and any index
                // above 16 throws UnknownFieldException.
                when (val fieldIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> keepLooping = false
                    0 -> {
                        local0 = decodeIntElement(descriptor, 0)
                        // For example, input holding only schemaVersion and totalMinutes gives 0x1
                        // or 0x10 = 0x11 = 17.
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    1 -> {
                        local1 = decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                        bitMask0 = bitMask0 or 0x00000002
                    }
                    2 -> {
                        local2 = decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                        bitMask0 = bitMask0 or 0x00000004
                    }
                    3 -> {
                        local3 = decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                        bitMask0 = bitMask0 or 0x00000008
                    }
                    4 -> {
                        local4 = decodeIntElement(descriptor, 4)
                        bitMask0 = bitMask0 or 0x00000010
                    }
                    5 -> {
                        local5 = decodeIntElement(descriptor, 5)
                        bitMask0 = bitMask0 or 0x00000020
                    }
                    6 -> {
                        // The result comes back as Any? and is cast to the typed list. The
                        // previous value is passed so that a repeated element reaches the list
                        // serializer with what was already read.
                        local6 = decodeSerializableElement(descriptor, 6, childSerializers()[6], local6) as List<DailyMinutes>?
                        bitMask0 = bitMask0 or 0x00000040
                    }
                    7 -> {
                        local7 = decodeNullableSerializableElement(descriptor, 7, IntSerializer, local7)
                        bitMask0 = bitMask0 or 0x00000080
                    }
                    8 -> {
                        local8 = decodeNullableSerializableElement(descriptor, 8, IntSerializer, local8)
                        bitMask0 = bitMask0 or 0x00000100
                    }
                    9 -> {
                        // The ReportLimit.serializer() here must match the entry at index 9 of
                        // childSerializers.
                        local9 = decodeNullableSerializableElement(descriptor, 9, ReportLimit.serializer(), local9)
                        bitMask0 = bitMask0 or 0x00000200
                    }
                    10 -> {
                        // The double is read as is, so -0.0 or NaN in the input survives decoding.
                        local10 = decodeDoubleElement(descriptor, 10)
                        bitMask0 = bitMask0 or 0x00000400
                    }
                    11 -> {
                        local11 = decodeIntElement(descriptor, 11)
                        bitMask0 = bitMask0 or 0x00000800
                    }
                    12 -> {
                        // Lists 12 to 14 follow the same pattern as dailyMinutes: a lookup by
                        // index, then a cast to the concrete element type.
                        local12 = decodeSerializableElement(descriptor, 12, childSerializers()[12], local12) as List<ReportCategory>?
                        bitMask0 = bitMask0 or 0x00001000
                    }
                    13 -> {
                        local13 = decodeSerializableElement(descriptor, 13, childSerializers()[13], local13) as List<ReportChannel>?
                        bitMask0 = bitMask0 or 0x00002000
                    }
                    14 -> {
                        local14 = decodeSerializableElement(descriptor, 14, childSerializers()[14], local14) as List<ReportShow>?
                        bitMask0 = bitMask0 or 0x00004000
                    }
                    15 -> {
                        local15 = decodeNullableSerializableElement(descriptor, 15, LocalizedTextSerializer, local15)
                        bitMask0 = bitMask0 or 0x00008000
                    }
                    16 -> {
                        local16 = decodeNullableSerializableElement(descriptor, 16, LocalizedTextSerializer, local16)
                        // 0x00010000 is bit 16, the flag for the last of the 17 elements.
                        bitMask0 = bitMask0 or 0x00010000
                    }
                    else -> throw UnknownFieldException(fieldIndex)
                }
            }
        }

        // Absent lists arrive here as null, and the mask tells the constructor which elements were
        // actually read.
        ReportPayload(
            seen0 = bitMask0,
            schemaVersion = local0,
            weekStart = local1,
            weekEnd = local2,
            timezone = local3,
            totalMinutes = local4,
            plays = local5,
            dailyMinutes = local6,
            prevWeekMinutes = local7,
            deltaMinutes = local8,
            limit = local9,
            lateNightShare = local10,
            educationalMinutes = local11,
            topCategories = local12,
            topChannels = local13,
            topShows = local14,
            meaning = local15,
            tip = local16
        )
    }

    /**
     * The order mirrors the descriptor. Entries 6, 12, 13 and 14 come from childSerializers()
     * resolved inside with(ReportPayload); the rest are fixed serializers, made nullable wherever
     * the field is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = with(ReportPayload) { arrayOf(
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer,
        IntSerializer,
        childSerializers()[6],
        IntSerializer.nullable,
        IntSerializer.nullable,
        ReportLimit.serializer().nullable,
        DoubleSerializer,
        IntSerializer,
        childSerializers()[12],
        childSerializers()[13],
        childSerializers()[14],
        LocalizedTextSerializer.nullable,
        LocalizedTextSerializer.nullable
    )}
}
