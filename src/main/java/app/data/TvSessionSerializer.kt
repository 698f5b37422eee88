/*
 * Converts TvSession to and from kotlinx.serialization formats with two elements: senderToken,
 * which is declared required, and expiresInSeconds, which is optional. Decoding tracks the
 * elements it saw in a two-bit mask that goes to the TvSession constructor. Encoding always writes
 * the token and writes the expiry only when it differs from 60 or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [TvSession]. */
@OptIn(InternalSerializationApi::class)
object TvSessionSerializer : GeneratedSerializer<TvSession> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.TvSession", TvSessionSerializer, 2)
.apply {
                // False marks senderToken as not optional in the descriptor.
                addElement("senderToken", false)
                // True makes expiresInSeconds optional in the input.
                addElement("expiresInSeconds", true)
            }
        
    override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(String.serializer(), Int.serializer())
        }
    
    override fun deserialize(decoder: Decoder): TvSession {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        var senderToken: String? = null
        var decoding = true
        var mask = 0
        // Stays 0 when the expiry key is absent, in which case bit 2 of the mask is not set.
        var expiresInSeconds = 0
        while (decoding) {
            val index = composite.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                     senderToken = composite.decodeStringElement(serialDescriptor, 0)
                     mask = mask or 1
                }
                1 -> {
                     // Sets bit 2, so input with both keys gives a mask of 3.
                     expiresInSeconds = composite.decodeIntElement(serialDescriptor, 1)
                     mask = mask or 2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDescriptor)
        // The mask is passed so the constructor can tell a missing expiry from an explicit 0.
        return TvSession(mask, senderToken, expiresInSeconds, null)
        
    }
    
    override fun serialize(encoder: Encoder, value: TvSession) {
            val serialDescriptor = descriptor
            val composite = encoder.beginStructure(serialDescriptor)
                // Written with no default check, so every encoded TvSession carries the token.
                composite.encodeStringElement(serialDescriptor, 0, value.senderToken)
                // 60 is the value compared against, so an expiry of 60 is omitted unless defaults
                // are encoded.
                if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || value.expiresInSeconds != 60) {
                    composite.encodeIntElement(serialDescriptor, 1, value.expiresInSeconds)
                }
                composite.endStructure(serialDescriptor)
        }
    
}
