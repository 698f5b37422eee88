/*
 * Converts ReportDetail to and from kotlinx.serialization formats by hand, implementing
 * GeneratedSerializer so the element serializers are exposed through childSerializers. The
 * descriptor fixes six element slots, and both directions address fields by those slot indices.
 * When decoding, it reads elements in whatever order the format yields them, records each one seen
 * in a bitmask, and fails only when id is absent. When encoding, it always writes id and writes
 * each nullable field when it is non-null or the format asks for defaults. The payload slot
 * delegates to PayloadSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ReportDetailSerializer : GeneratedSerializer<ReportDetail> {
    /**
     * Element order defines indices 0–5, which deserialize, serialize and childSerializers all
     * depend on. Only id is added as non-optional, so inserting or reordering elements means
     * renumbering every index and bitmask bit below.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = run {
        val serialDesc = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ReportDetail", this, 6)
        serialDesc.addElement("id", false)
        serialDesc.addElement("weekStart", true)
        serialDesc.addElement("createdAt", true)
        serialDesc.addElement("installId", true)
        serialDesc.addElement("profileId", true)
        serialDesc.addElement("payload", true)
        serialDesc
    }

    /**
     * Entries must stay in descriptor order. Only slot 0 is a non-null String, and every other
     * slot accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        PayloadSerializer.nullable,
    )

    /**
     * Decodes until DECODE_DONE and then builds ReportDetail. Any element that never arrives stays
     * null.
     */
    override fun deserialize(decoder: Decoder): ReportDetail {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        // Bit i is set when element i is decoded. For example, input with only id and payload
        // gives 0x1 or 0x20, which is 0x21.
        var bitMask = 0
        var id: String? = null
        var weekStart: String? = null
        var createdAt: String? = null
        var installId: String? = null
        var profileId: String? = null
        var payload: ReportPayload? = null

        loop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    // The value already held is passed as the previous value, so a repeated key is
                    // decoded against it.
                    weekStart = composite.decodeNullableSerializableElement(
                        descriptor, 1,
                        String.serializer(),
                        weekStart
                    )
                    bitMask = bitMask or 0x2
                }
                2 -> {
                    createdAt = composite.decodeNullableSerializableElement(
                        descriptor, 2,
                        String.serializer(),
                        createdAt
                    )
                    bitMask = bitMask or 0x4
                }
                3 -> {
                    installId = composite.decodeNullableSerializableElement(
                        descriptor, 3,
                        String.serializer(),
                        installId
                    )
                    bitMask = bitMask or 0x8
                }
                4 -> {
                    profileId = composite.decodeNullableSerializableElement(
                        descriptor, 4,
                        String.serializer(),
                        profileId
                    )
                    bitMask = bitMask or 0x10
                }
                5 -> {
                    payload = composite.decodeNullableSerializableElement(
                        descriptor, 5,
                        PayloadSerializer,
                        payload
                    )
                    bitMask = bitMask or 0x20
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // Ends the structure before validation, so the decoder has consumed the whole object
        // before a missing-field error is raised.
        composite.endStructure(descriptor)
        // "id" is the only required element
        if (bitMask and 0x1 != 0x1) {
            // Passes the seen mask and the required mask 0x1, so the error names id as the missing
            // field.
            throwMissingFieldException(bitMask, 0x1, descriptor)
        }
        // The bit check above ensures that id was assigned by decodeStringElement, which returns a
        // non-null String.
        return ReportDetail(id!!, weekStart, createdAt, installId, profileId, payload)
    }

    override fun serialize(encoder: Encoder, value: ReportDetail) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Id is required, so it is written unconditionally and first.
        composite.encodeStringElement(descriptor, 0, value.id)
        // A null field is left out unless the format encodes defaults. For example, a null
        // weekStart produces no weekStart key, and decoding then restores it as null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.weekStart != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.weekStart)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.createdAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.createdAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.installId != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.installId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.profileId != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.profileId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.payload != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, PayloadSerializer, value.payload)
        }
        composite.endStructure(descriptor)
    }
}
