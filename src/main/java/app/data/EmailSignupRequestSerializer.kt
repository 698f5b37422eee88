/*
 * Converts EmailSignupRequest to and from a kotlinx.serialization format as four elements. email
 * and password are marked not optional in the descriptor; displayName and installId are optional
 * nullable strings. serialize always writes the first two, and writes the others only when
 * non-null or when the format asks for defaults. deserialize reads elements in any order and
 * passes a bit mask of the ones it saw to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object EmailSignupRequestSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<EmailSignupRequest> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.synerel.bombom.data.EmailSignupRequest", this, 4).apply {
            addElement("email", false)
            addElement("password", false)
            addElement("displayName", true)
            addElement("installId", true)
        }
    /**
     * Positions match descriptor indices: two plain strings for email and password, then nullable
     * strings for displayName and installId.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable,
        )
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: EmailSignupRequest) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.email)
        compositeOutput.encodeStringElement(descriptor, 1, value.password)
        // Under a format that skips defaults, a request with a null displayName omits that element
        // entirely instead of writing an explicit null; installId is handled the same way.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.displayName != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.displayName)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.installId != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.installId)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): EmailSignupRequest {
        val descriptor = this.descriptor
        val compositeInput = decoder.beginStructure(descriptor)
        var seenMask = 0
        var email: String? = null
        var password: String? = null
        var displayName: String? = null
        var installId: String? = null
        var reading = true
        while (reading) {
            val index = compositeInput.decodeElementIndex(descriptor)
            // -1 means the input has no more elements, and any index above 3 throws
            // UnknownFieldException.
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                email = compositeInput.decodeStringElement(descriptor, 0)
                // Bits 1, 2, 4 and 8 follow indices 0 to 3, so input carrying only email and
                // password yields seenMask 3.
                seenMask = seenMask or 1
            } else if (index == 1) {
                password = compositeInput.decodeStringElement(descriptor, 1)
                seenMask = seenMask or 2
            } else if (index == 2) {
                displayName = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), displayName)
                seenMask = seenMask or 4
            } else if (index == 3) {
                installId = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), installId)
                seenMask = seenMask or 8
            } else {
                throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        return EmailSignupRequest(seenMask, email, password, displayName, installId)
    }
}
