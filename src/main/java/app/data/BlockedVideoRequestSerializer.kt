/*
 * Defines a request body that names an install and a video, with an optional reason and a scope.
 * It also supplies a hand-written serializer for that body. The descriptor fixes the element
 * indices, and both deserialize and serialize rely on them: 0 installId, 1 videoId, 2 reason, 3
 * scope. Reading accepts elements in any order and keeps defaults for any that are absent. Writing
 * leaves out reason and scope when they hold their defaults, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Serializable(with = BlockedVideoRequest.BlockedVideoRequestSerializer::class)
data class BlockedVideoRequest(
    val installId: String,
    val videoId:   String,
    val reason:    String? = null,
    val scope:     String = "video",
) {
    object BlockedVideoRequestSerializer : KSerializer<BlockedVideoRequest> {
        override val descriptor = buildClassSerialDescriptor(
            "com.synerel.bombom.data.BlockedVideoRequest"
        ) {
            element<String>("installId", isOptional = false)
            element<String>("videoId",   isOptional = false)
            element<String?>("reason",   isOptional = true)
            element<String>("scope",     isOptional = true)
        }

        override fun deserialize(decoder: Decoder): BlockedVideoRequest =
            decoder.decodeStructure(descriptor) {
                // If installId or videoId never appears in the input, the request is built with an
                // empty string in its place.
                var installId = ""
                var videoId   = ""
                var reason: String? = null
                // This "video" fallback matches the constructor default and the check in
                // serialize, so an omitted scope reads back as "video".
                var scope     = "video"

                // Each index overwrites its local, so a repeated key keeps the last value;
                // DECODE_DONE leaves the loop.
                while (true) when (val index = decodeElementIndex(descriptor)) {
                    0 -> installId = decodeStringElement(descriptor, 0)
                    1 -> videoId   = decodeStringElement(descriptor, 1)
                    // The previous reason is passed as the old value; an explicit JSON null sets
                    // it back to null.
                    2 -> reason    = decodeNullableSerializableElement(descriptor, 2, String.serializer(), reason)
                    3 -> scope     = decodeStringElement(descriptor, 3)
                    DECODE_DONE    -> break
                    else           -> throw UnknownFieldException(index)
                }
                BlockedVideoRequest(installId, videoId, reason, scope)
            }

        override fun serialize(encoder: Encoder, value: BlockedVideoRequest) =
            encoder.encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.installId)
                encodeStringElement(descriptor, 1, value.videoId)
                // For example, a null reason with defaults not encoded writes no key at all, and
                // deserialize then leaves it null.
                if (shouldEncodeElementDefault(descriptor, 2) || value.reason != null)
                    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.reason)
                if (shouldEncodeElementDefault(descriptor, 3) || value.scope != "video")
                    encodeStringElement(descriptor, 3, value.scope)
            }
    }
}
