/*
 * Converts EmailVerificationSendRequest to and from a structure with one required element, email.
 * serialize writes the email string at index 0. deserialize reads element indexes until the
 * decoder reports it is done, records each read in a bit mask, and fails if email never arrived.
 * childSerializers gives the string serializer for that element, in the same index order as the
 * descriptor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as Options
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer

internal object EmailVerificationSendRequestSerializer : GeneratedSerializer<EmailVerificationSendRequest> {
    /**
     * The descriptor declares one element, so index 0 is the only valid index in both directions.
     * A new field needs its own addElement here, a branch in deserialize and an entry in
     * childSerializers.
     */
    override val descriptor: SerialDescriptor = Options("com.synerel.bombom.data.EmailVerificationSendRequest", this, 1).apply {
        addElement("email", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: EmailVerificationSendRequest) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.email)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EmailVerificationSendRequest {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit 0 of seen0 is set once email has been read. If email appears twice, the later value
        // overwrites localEmail.
        var seen0 = 0
        var localEmail: String? = null
        var upstreamLoop = true
        while (upstreamLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> upstreamLoop = false
                0 -> {
                    localEmail = input.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Testing the bit lets the error name both the element and the descriptor's serial name.
        // The !! below cannot fail, because the bit is set only after a string was assigned.
        if ((seen0 and 1) != 1) throw MissingFieldException("email", descriptor.serialName)
        return EmailVerificationSendRequest(email = localEmail!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)
}
