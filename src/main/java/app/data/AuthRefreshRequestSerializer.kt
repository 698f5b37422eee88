/*
 * Converts AuthRefreshRequest to and from a kotlinx.serialization format, with a required
 * refreshToken string and an optional nullable installId. serialize always writes refreshToken,
 * and writes installId only when it is non-null or the format asks for defaults. deserialize
 * gathers both elements in any order, sets one mask bit per element read, and passes the mask with
 * the values to AuthRefreshRequest's seen0 constructor.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder

object AuthRefreshRequestSerializer : GeneratedSerializer<AuthRefreshRequest> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.AuthRefreshRequest", AuthRefreshRequestSerializer, 2).apply {
            // isOptional false marks refreshToken as required in the descriptor, which matches
            // serialize writing it with no default check.
            addElement("refreshToken", isOptional = false)
            addElement("installId", isOptional = true)
        }

    override fun serialize(encoder: Encoder, obj: AuthRefreshRequest) {
        with(encoder.beginStructure(descriptor)) {
            with(obj) {
                with(AuthRefreshRequest) {
                    // There is no default check here, so every encoded request carries
                    // refreshToken, even an empty string.
                    encodeStringElement(descriptor, 0, refreshToken)
                    // A null installId is left out unless the format writes defaults.
                    if (shouldEncodeElementDefault(descriptor, 1) || installId != null) {
                        encodeNullableSerializableElement(descriptor, 1, StringSerializer, installId)
                    }
                }
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): AuthRefreshRequest = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        // local0 is nullable even though refreshToken is required. If the input lacks it, null
        // arrives at the constructor with bit 0 clear.
        var local0: String? = null
        var local1: String? = null

        with(AuthRefreshRequest) {
            var keepLooping = true
            while (keepLooping) {
                // DECODE_DONE ends the loop, and any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val fieldIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> keepLooping = false
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    1 -> {
                        local1 = decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                        // Input with both elements gives mask 0x1 or 0x2 = 3; input with only
                        // installId gives 2.
                        bitMask0 = bitMask0 or 0x00000002
                    }
                    else -> throw UnknownFieldException(fieldIndex)
                }
            }
        }

        AuthRefreshRequest(
            seen0 = bitMask0,
            refreshToken = local0,
            installId = local1
        )
    }

    /**
     * The order follows the descriptor: a plain StringSerializer for the required token and a
     * nullable one for installId.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer.nullable
    )
}
