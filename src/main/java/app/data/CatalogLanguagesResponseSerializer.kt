/*
 * Converts CatalogLanguagesResponse to and from a kotlinx.serialization format, with one optional
 * element: languages, a list of strings. serialize leaves the list out when it equals an empty
 * list, unless the format asks for defaults. deserialize sets bit 0 when the list arrives and
 * passes the mask with the list to the seen0 constructor. Both directions reach the list
 * serializer through childSerializers()[0].
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Encoder

object CatalogLanguagesResponseSerializer : GeneratedSerializer<CatalogLanguagesResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.CatalogLanguagesResponse", CatalogLanguagesResponseSerializer, 1).apply {
            addElement("languages", isOptional = true)
        }

    override fun serialize(encoder: Encoder, obj: CatalogLanguagesResponse) {
        with(encoder.beginStructure(descriptor)) {
            with(obj) {
                with(CatalogLanguagesResponse) {
                    // The comparison uses list equality, so any empty list counts as the default,
                    // not just one particular instance.
                    if (shouldEncodeElementDefault(descriptor, 0) || languages != emptyList<String>()) {
                        encodeSerializableElement(descriptor, 0, childSerializers()[0], languages)
                    }
                }
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): CatalogLanguagesResponse = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        // local0 stays null when the element is absent, and the constructor then sees bit 0 clear.
        var local0: List<String>? = null

        with(CatalogLanguagesResponse) {
            var keepLooping = true
            while (keepLooping) {
                when (val fieldIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> keepLooping = false
                    0 -> {
                        // local0 is passed as the previous value, so a repeated languages element
                        // goes to the list serializer together with what was already read.
                        local0 = decodeSerializableElement(descriptor, 0, childSerializers()[0], local0)
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    else -> throw UnknownFieldException(fieldIndex)
                }
            }
        }

        CatalogLanguagesResponse(
            seen0 = bitMask0,
            languages = local0
        )
    }

    /**
     * Index 0 comes from childSerializers() as it resolves inside with(CatalogLanguagesResponse).
     * serialize and deserialize use the same lookup by index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = with(CatalogLanguagesResponse) { arrayOf(
        childSerializers()[0]
    )}
}
