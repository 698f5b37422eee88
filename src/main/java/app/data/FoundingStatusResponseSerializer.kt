/*
 * Converts FoundingStatusResponse to and from kotlinx.serialization formats using the library's
 * internal building blocks; all four elements are optional. The descriptor's element order
 * (installId, userNumber, limit, status) is the index scheme shared by childSerializers,
 * deserialize and serialize. Decoding collects the elements that are present, plus a bit mask of
 * which ones arrived. Encoding leaves out each element that matches its compared value unless the
 * format encodes defaults.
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
object FoundingStatusResponseSerializer : GeneratedSerializer<FoundingStatusResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.synerel.bombom.data.FoundingStatusResponse",
        this,
        4
    ).apply {
        addElement("installId", true)
        addElement("userNumber", true)
        addElement("limit", true)
        addElement("status", true)
    }

    /**
     * Array position is the element index. installId and userNumber are nullable; limit and status
     * are not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer,
            StringSerializer
        )
    }

    /**
     * status is held as String? only so it can start unset. If the input omits it, null and a mask
     * without bit 8 reach the constructor. For example, input with only limit 500 yields seen = 4
     * and limit = 500, and the other locals stay untouched.
     */
    override fun deserialize(decoder: Decoder): FoundingStatusResponse {
        val descriptor = this.descriptor
        val endStructure = decoder.beginStructure(descriptor)
        // Bit mask of the elements present in the input
        var seen = 0
        var installId: String? = null
        var userNumber: Int? = null
        var limit = 0
        var decoding = true
        var status: String? = null
        while (decoding) {
            when (val decodeElementIndex = endStructure.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    installId = endStructure.decodeNullableSerializableElement(descriptor, 0, StringSerializer, installId)
                    seen = seen or 1
                }
                1 -> {
                    userNumber = endStructure.decodeNullableSerializableElement(descriptor, 1, IntSerializer, userNumber)
                    seen = seen or 2
                }
                2 -> {
                    limit = endStructure.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    status = endStructure.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        endStructure.endStructure(descriptor)
        // limit starts at 0 here, not at the 1000 that serialize compares against. The local value
        // alone therefore cannot show whether limit was read; bit 4 of the mask does.
        return FoundingStatusResponse(seen, installId, userNumber, limit, status)
    }

    /**
     * With installId and userNumber null, limit 1000 and status "unknown", nothing is written and
     * the result is an empty structure unless the format encodes defaults. Changing only limit to
     * 999 would write that one element.
     */
    override fun serialize(encoder: Encoder, value: FoundingStatusResponse) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.installId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.installId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.userNumber != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.userNumber)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.limit != 1000) {
            beginStructure.encodeIntElement(descriptor, 2, value.limit)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.status != "unknown") {
            beginStructure.encodeStringElement(descriptor, 3, value.status)
        }
        beginStructure.endStructure(descriptor)
    }
}
