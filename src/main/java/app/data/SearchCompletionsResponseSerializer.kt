// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializes SearchCompletionsResponse as two optional elements, prefix and completions. Decoding
 * collects whichever elements appear, marks each in a bit mask and passes the mask to the
 * response's mask-taking constructor. Encoding leaves out an element equal to the value it is
 * compared against, unless defaults are requested. completions uses the serializer at index 1 of
 * SearchCompletionsResponse.childSerializers in both directions.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SearchCompletionsResponseSerializer : GeneratedSerializer<SearchCompletionsResponse> {
    /**
     * Both elements are optional: prefix at index 0, completions at index 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.SearchCompletionsResponse", this, 2).also {
        it.addElement("prefix", true)
        it.addElement("completions", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val t0 = SearchCompletionsResponse.childSerializers
        return arrayOf(
            String.serializer(),
            t0[1],
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SearchCompletionsResponse {
        val descriptor: SerialDescriptor = this.descriptor
        var prefix: String?
        var completions: List<SearchCompletion>?
        var bitMask0 = 0
        // Both locals start as null. An element missing from the input therefore reaches the
        // constructor as null with its mask bit clear.
        val composite = decoder.beginStructure(descriptor)
        val t0 = SearchCompletionsResponse.childSerializers
        prefix = null
        completions = null
        var index: Int
        do {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                // prefix is read with decodeStringElement, so a present prefix is never null.
                0 -> { prefix = composite.decodeStringElement(descriptor, 0); bitMask0 = bitMask0 or 0x1 }
                // The current completions value is passed as the previous value, which is null on
                // first sight.
                1 -> { completions = composite.decodeSerializableElement(descriptor, 1, t0[1], completions as List<SearchCompletion>?) as List<SearchCompletion>?; bitMask0 = bitMask0 or 0x2 }
                DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        // endStructure closes the structure before the result is built.
        composite.endStructure(descriptor)
        @Suppress("UNCHECKED_CAST")
        return SearchCompletionsResponse(
            bitMask0,
            prefix as String?,
            completions as List<SearchCompletion>?
        )
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SearchCompletionsResponse) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val t0 = SearchCompletionsResponse.childSerializers
        // An empty prefix is skipped unless the encoder asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) ||
            value.prefix != ""
        ) {
            composite.encodeStringElement(descriptor, 0, value.prefix)
        }
        // List equality compares elements, so an empty completions list of any element type
        // matches this check and is omitted.
        if (composite.shouldEncodeElementDefault(descriptor, 1) ||
            value.completions != emptyList<String>()
        ) {
            composite.encodeSerializableElement(descriptor, 1, t0[1] as SerializationStrategy<Any?>, value.completions)
        }
        composite.endStructure(descriptor)
    }
}
