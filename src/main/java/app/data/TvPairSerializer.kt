/*
 * Converts TvPair through three elements: pairId, which is required, and displayName and platform,
 * which are optional nullable strings defaulting to null. serialize always writes pairId and
 * writes each optional string only when it is non-null or the encoder asks for defaults.
 * deserialize collects elements in the order the decoder gives them, sets bit n of a mask for each
 * element n it reads, and passes the mask with the values to the TvPair constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object TvPairSerializer : GeneratedSerializer<TvPair> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.TvPair", TvPairSerializer, 3).also {
        it.addElement("pairId", false)
        it.addElement("displayName", true)
        it.addElement("platform", true)
    }    

    public override fun serialize(encoder: Encoder, `value`: TvPair) {
        val cOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        // pairId is written unconditionally as a plain string, so on this side it is never null.
        cOutput.encodeStringElement(descriptor, 0, `value`.pairId)
        if (cOutput.shouldEncodeElementDefault(descriptor, 1) || `value`.displayName != null) {
            cOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), `value`.displayName)
        }
        if (cOutput.shouldEncodeElementDefault(descriptor, 2) || `value`.platform != null) {
            cOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), `value`.platform)
        }
        cOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): TvPair {
        // pairId starts null, so if the input has no pairId, TvPair receives null with bit 1
        // clear.
        var pairId: String? = null
        var displayName: String? = null
        var platform: String? = null
        // For example, reading pairId and platform gives 1 or 4 = 5, and displayName then stays
        // null with bit 2 clear.
        var localBitMask: Int = 0
        var loopFlag: Boolean = true
        val cInput: CompositeDecoder = decoder.beginStructure(descriptor)
        while (loopFlag) {
            // An index of -1 ends the loop, and any other index beyond 2 throws
            // UnknownFieldException.
            when (val index = cInput.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    pairId = cInput.decodeStringElement(descriptor, 0)
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    // An explicit null and an absent displayName both leave null here, but only
                    // the explicit null sets bit 2.
                    displayName = cInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(), displayName) as String?
                    localBitMask = localBitMask or 2
                }
                2 -> {
                    platform = cInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), platform) as String?
                    localBitMask = localBitMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        cInput.endStructure(descriptor)
        return TvPair(localBitMask, pairId, displayName, platform)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The serializers match element indices 0 to 2: a plain String for pairId, then nullable
        // Strings for displayName and platform.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer().nullable, String.serializer().nullable)
    }
}
