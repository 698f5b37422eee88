/*
 * Converts WeeklyReportsResponse to and from kotlinx.serialization formats using the library's
 * internal building blocks, with three optional elements: installId, total and reports. The
 * serializer for the reports list is not built here. It is taken from index 2 of
 * WeeklyReportsResponse.childSerializers(), which childSerializers, deserialize and serialize each
 * query. Decoding gathers the elements and a presence bit mask, then casts the list at the end.
 * Encoding skips elements that match their compared values unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object WeeklyReportsResponseSerializer : GeneratedSerializer<WeeklyReportsResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.synerel.bombom.data.WeeklyReportsResponse",
        this,
        3
    ).apply {
        addElement("installId", true)
        addElement("total", true)
        addElement("reports", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = WeeklyReportsResponse.childSerializers()
        return arrayOf<KSerializer<*>>(StringSerializer.nullable, IntSerializer, serializers[2])
    }

    override fun deserialize(decoder: Decoder): WeeklyReportsResponse {
        val descriptor = this.descriptor
        val endStructure = decoder.beginStructure(descriptor)
        val array = WeeklyReportsResponse.childSerializers()
        // Held as Any? because the element serializer from the shared array is untyped. The cast
        // to List<WeeklyReportSummary>? happens only once decoding ends, and the local stays null
        // when reports was absent.
        var reports: Any? = null
        var total = 0
        // Bit mask of the elements present in the input
        var seen = 0
        var installId: String? = null
        var decoding = true
        while (decoding) {
            when (val decodeElementIndex = endStructure.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    installId = endStructure.decodeNullableSerializableElement(descriptor, 0, StringSerializer, installId)
                    seen = seen or 1
                }
                1 -> {
                    total = endStructure.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    reports = endStructure.decodeSerializableElement(descriptor, 2, array[2], reports)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        endStructure.endStructure(descriptor)
        // For example, input with total 3 and a reports list gives seen = 2 or 4 = 6, while
        // installId stays null.
        @Suppress("UNCHECKED_CAST")
        return WeeklyReportsResponse(seen, installId, total, reports as List<WeeklyReportSummary>?)
    }

    override fun serialize(encoder: Encoder, value: WeeklyReportsResponse) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val array = WeeklyReportsResponse.childSerializers()
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.installId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.installId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.total != 0) {
            beginStructure.encodeIntElement(descriptor, 1, value.total)
        }
        // List equality compares contents, so any empty list is skipped whatever its
        // implementation, and any non-empty list is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.reports != emptyList<Any>()) {
            @Suppress("UNCHECKED_CAST")
            beginStructure.encodeSerializableElement(descriptor, 2, array[2] as KSerializer<Any?>, value.reports)
        }
        beginStructure.endStructure(descriptor)
    }
}
