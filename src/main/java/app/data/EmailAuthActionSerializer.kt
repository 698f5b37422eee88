/*
 * Implements GeneratedSerializer for EmailAuthAction with four optional elements. Their defaults
 * are accepted = true, emailDeliveryConfigured = false, and null for expiresAt and message.
 * serialize leaves out any value equal to its default unless the format asks for defaults.
 * deserialize starts from those same defaults and overwrites whatever keys are present.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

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

/** EmailAuthAction 的序列化器；各欄位皆可省略，與預設值相同時不輸出。 */
object EmailAuthActionSerializer : GeneratedSerializer<EmailAuthAction> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.EmailAuthAction", this, 4).apply {
            addElement("accepted", isOptional = true)
            addElement("emailDeliveryConfigured", isOptional = true)
            addElement("expiresAt", isOptional = true)
            addElement("message", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun serialize(encoder: Encoder, value: EmailAuthAction) {
        val out = encoder.beginStructure(descriptor)
        // accepted defaults to true, so it is written only when false. An input with no accepted
        // key therefore decodes as accepted.
        if (out.shouldEncodeElementDefault(descriptor, 0) || !value.accepted)
            out.encodeBooleanElement(descriptor, 0, value.accepted)
        // The opposite default applies here: the value is written only when true.
        if (out.shouldEncodeElementDefault(descriptor, 1) || value.emailDeliveryConfigured)
            out.encodeBooleanElement(descriptor, 1, value.emailDeliveryConfigured)
        if (out.shouldEncodeElementDefault(descriptor, 2) || value.expiresAt != null)
            // When the format encodes defaults, a null expiresAt is written out as an explicit
            // null rather than skipped.
            out.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.expiresAt)
        if (out.shouldEncodeElementDefault(descriptor, 3) || value.message != null)
            out.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.message)
        out.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EmailAuthAction {
        val input = decoder.beginStructure(descriptor)
        // These starting values must match the omission tests in serialize. Otherwise an omitted
        // field would come back different, for example accepted flipping from true to false.
        var accepted = true
        var emailDeliveryConfigured = false
        var expiresAt: String? = null
        var message: String? = null
        var loop = true
        while (loop) {
            when (val idx = input.decodeElementIndex(descriptor)) {
                0 -> accepted = input.decodeBooleanElement(descriptor, 0)
                1 -> emailDeliveryConfigured = input.decodeBooleanElement(descriptor, 1)
                // The nullable decode accepts an explicit null. The current value is passed in as
                // the previous value the API takes.
                2 -> expiresAt = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), expiresAt)
                3 -> message = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), message)
                // Any index other than DECODE_DONE or 0–3 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> loop = false
                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure is called only after the loop has consumed every element.
        input.endStructure(descriptor)
        return EmailAuthAction(
            accepted = accepted, emailDeliveryConfigured = emailDeliveryConfigured,
            expiresAt = expiresAt, message = message,
        )
    }
}
