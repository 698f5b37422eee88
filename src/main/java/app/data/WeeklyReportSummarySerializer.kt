/*
 * Converts WeeklyReportSummary values to and from kotlinx.serialization formats through a
 * seven-element descriptor. Only id is required: serialize always writes it, and deserialize
 * throws MissingFieldException when it is absent. The six other fields are nullable with a null
 * default. Each is written only when it is non-null or when the format asks for defaults, and an
 * absent one decodes to null. Element indices 0 to 6 link the descriptor, both methods and
 * childSerializers, so all of them must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object WeeklyReportSummarySerializer : GeneratedSerializer<WeeklyReportSummary> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.WeeklyReportSummary", this, 7).also {
        // id is the only element a decoder must find. These names are the keys that formats such
        // as JSON read and write.
        it.addElement("id", isOptional = false)
        it.addElement("installId", isOptional = true)
        it.addElement("profileId", isOptional = true)
        it.addElement("weekStart", isOptional = true)
        it.addElement("createdAt", isOptional = true)
        it.addElement("totalMinutes", isOptional = true)
        it.addElement("deltaMinutes", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: WeeklyReportSummary) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // id has no default check and is written unconditionally.
        structureEncoder.encodeStringElement(descriptor, 0, value.id)
        // For example, a summary with only id and totalMinutes 30 set is written as just those two
        // keys when defaults are not encoded.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.installId != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.installId)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.profileId != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.profileId)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.weekStart != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.weekStart)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 4) || value.createdAt != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.createdAt)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 5) || value.totalMinutes != null) {
            // The minute counts use the nullable Int serializer, so null stays distinct from 0. A
            // zero is still written, because only null counts as the default.
            structureEncoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.totalMinutes)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 6) || value.deltaMinutes != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.deltaMinutes)
        }
        structureEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WeeklyReportSummary {
        val decodeState = decoder.beginStructure(descriptor)
        // id starts as null so that its absence can be detected after the loop. The other fields
        // start at null because that is their default.
        var id: String? = null
        var installId: String? = null
        var profileId: String? = null
        var weekStart: String? = null
        var createdAt: String? = null
        var totalMinutes: Int? = null
        var deltaMinutes: Int? = null

        var shouldDecodeElements = true
        while (shouldDecodeElements) {
            // Loops until the decoder returns -1. An index outside 0 to 6 throws
            // UnknownFieldException.
            when (val index = decodeState.decodeElementIndex(descriptor)) {
                -1 -> shouldDecodeElements = false
                0 -> id = decodeState.decodeStringElement(descriptor, 0)
                1 -> installId = decodeState.decodeNullableSerializableElement(descriptor, 1, String.serializer(), installId)
                2 -> profileId = decodeState.decodeNullableSerializableElement(descriptor, 2, String.serializer(), profileId)
                3 -> weekStart = decodeState.decodeNullableSerializableElement(descriptor, 3, String.serializer(), weekStart)
                4 -> createdAt = decodeState.decodeNullableSerializableElement(descriptor, 4, String.serializer(), createdAt)
                5 -> totalMinutes = decodeState.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), totalMinutes)
                6 -> deltaMinutes = decodeState.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), deltaMinutes)
                else -> throw UnknownFieldException(index)
            }
        }
        decodeState.endStructure(descriptor)
        // The arguments after id are positional and must follow the WeeklyReportSummary
        // constructor order. For example, input holding only id decodes with all six other fields
        // null.
        return WeeklyReportSummary(
            id ?: throw MissingFieldException("id", descriptor.serialName),
            installId, profileId, weekStart, createdAt, totalMinutes, deltaMinutes
        )
    }

    /**
     * The serializers are listed in element-index order, and every element except id is wrapped as
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
        )
    }
}
