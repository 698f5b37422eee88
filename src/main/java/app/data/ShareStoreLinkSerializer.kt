/*
 * Describes a named store link with an optional id, and supplies a hand-written serializer for it.
 * The descriptor's indices are 0 id, 1 name, 2 url, and both directions address elements by them.
 * Reading accepts any order and requires name and url. Writing always emits name and url and skips
 * a null id unless the format encodes defaults.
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

@Serializable(with = ShareStoreLink.ShareStoreLinkSerializer::class)
data class ShareStoreLink(
    val id: String? = null,
    val name: String,
    val url: String
) {
    object ShareStoreLinkSerializer : KSerializer<ShareStoreLink> {
        override val descriptor = buildClassSerialDescriptor(
            "com.synerel.bombom.data.ShareStoreLink"
        ) {
            element<String?>("id", isOptional = true)
            element<String>("name", isOptional = false)
            element<String>("url",  isOptional = false)
        }

        override fun deserialize(decoder: Decoder): ShareStoreLink =
            decoder.decodeStructure(descriptor) {
                // name and url start null so their absence can be detected when the link is built.
                var id   : String? = null
                var name : String? = null
                var url  : String? = null
                while (true) when (val index = decodeElementIndex(descriptor)) {
                    // The previous id is passed as the old value; an explicit JSON null keeps it
                    // null.
                    0 -> id   = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    1 -> name = decodeStringElement(descriptor, 1)
                    2 -> url  = decodeStringElement(descriptor, 2)
                    DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
                // Either !! throws NullPointerException when its element never appeared; for
                // example, input with only id and name fails on url.
                ShareStoreLink(id, name!!, url!!)
            }

        override fun serialize(encoder: Encoder, value: ShareStoreLink) =
            encoder.encodeStructure(descriptor) {
                // A null id is left out unless defaults are encoded, and deserialize then restores
                // null.
                if (shouldEncodeElementDefault(descriptor, 0) || value.id != null)
                    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
                encodeStringElement(descriptor, 1, value.name)
                encodeStringElement(descriptor, 2, value.url)
            }
    }
}
