/*
 * Encodes and decodes EmailLoginRequest with email and password as required strings and installId
 * as an optional, nullable string. Deserializing records each element it reads in a bit mask and
 * throws when either required field is absent, so a request is built only when both were present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object EmailLoginRequestSerializer : GeneratedSerializer<EmailLoginRequest> {
    /**
     * The false flags make email and password required, so installId is the only element that may
     * be left out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.EmailLoginRequest", this, 3).apply {
        addElement("email", false)
        addElement("password", false)
        addElement("installId", true)
    }

    override fun serialize(encoder: Encoder, value: EmailLoginRequest) {
        val composite = encoder.beginStructure(descriptor)
        // Both required strings are always written, even when they are empty.
        composite.encodeStringElement(descriptor, 0, value.email)
        composite.encodeStringElement(descriptor, 1, value.password)
        // installId is skipped when it is null, unless the format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.installId != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.installId)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EmailLoginRequest {
        val composite = decoder.beginStructure(descriptor)
        // The empty strings are placeholders, and the mask check below throws before either could
        // be returned without having been read.
        var email = ""
        var password = ""
        var installId: String? = null
        // Bit 0 marks email as read, bit 1 password and bit 2 installId.
        var seen = 0
        var done = false
        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    email = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    password = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    installId = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), installId)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // email and password are required
        if ((seen and 3) != 3) {
            // With only email read, seen is 1, and 1 and 3 gives 1, not 3, so this throws and
            // reports password as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return EmailLoginRequest(email, password, installId)
    }

    /**
     * String serializers for the two required elements and a nullable one for installId, in
     * descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val strings = String.serializer()
        return arrayOf(strings, strings, strings.nullable)
    }
}
