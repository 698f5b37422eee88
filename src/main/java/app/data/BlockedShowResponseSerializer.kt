/*
 * Converts BlockedShowResponse to and from a structure of four elements. installId, showKey and
 * blocked are required and always written, while blockRuleId is optional and nullable. Deserialize
 * records in a bit mask which elements it read and throws if any required one is missing, so the
 * placeholder starting values of the required locals never reach a built response.
 */
package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The internal opt-in covers GeneratedSerializer and throwMissingFieldException, both from
 * kotlinx.serialization.internal.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object BlockedShowResponseSerializer : GeneratedSerializer<BlockedShowResponse>  {
    /**
     * Elements 0 to 2 are marked required, matching the missing-field check in deserialize; only
     * blockRuleId may be absent.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.BlockedShowResponse") {
        val children = childSerializers()
        element("installId", children[0].descriptor, isOptional = false)
        element("showKey", children[1].descriptor, isOptional = false)
        element("blocked", children[2].descriptor, isOptional = false)
        element("blockRuleId", children[3].descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable
        )
    }

    /**
     * The three required elements are written unconditionally with primitive element calls.
     * blockRuleId is written only when it is non-null or when the format asks for defaults, so
     * with a default Json configuration a null rule id leaves no blockRuleId key.
     */
    override fun serialize(encoder: Encoder, value: BlockedShowResponse) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.installId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.showKey)
        compositeEncoder.encodeBooleanElement(descriptor, 2, value.blocked)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.blockRuleId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.blockRuleId)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BlockedShowResponse {
        var installId = ""
        var showKey = ""
        var blocked = false
        var blockRuleId: String? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit value 1 shl i is set when index i is read; the mask 7 covers bits 0, 1 and 2, which
        // belong to the required elements.
        var seen = 0
        blockRuleId = null
        while(true) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> break
                0 -> {
                    seen = (seen or 1).inv().inv()
                    installId = compositeDecoder.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    seen = (seen or 2).inv().inv()
                    showKey = compositeDecoder.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    seen = (seen or 4).inv().inv()
                    blocked = compositeDecoder.decodeBooleanElement(descriptor, 2)
                }
                3 -> {
                    seen = (seen or 8).inv().inv()
                    val stringSerializer = String.serializer()
                    blockRuleId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, blockRuleId) as kotlin.String?
                }
                else -> throw kotlinx.serialization.SerializationException("Unknown element index $decodeElementIndex")
            }
        }
        compositeDecoder.endStructure(descriptor)
        // installId, showKey and blocked are required
        if ((seen and 7) != 7) {
            // For input holding installId and showKey but no blocked, seen is 1 or 2 = 3. Since 3
            // and 7 is 3, not 7, this call throws and names blocked as the missing field.
            kotlinx.serialization.internal.throwMissingFieldException(seen, 7, descriptor)
        }
        return BlockedShowResponse(installId, showKey, blocked, blockRuleId)
    }
}
