/*
 * Reads and writes SearchCompletion, whose descriptor holds a required text at index 0 and an
 * optional kind at index 1. Decoding fails if text is missing and fills an absent kind with
 * "word". Encoding always writes text, and writes kind only when it differs from "word" or the
 * format asks for defaults. The two uses of "word" must therefore stay equal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SearchCompletionSerializer :
    GeneratedSerializer<SearchCompletion> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName =
            "com.synerel.bombom.data.SearchCompletion",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("text", isOptional = false)
        addElement("kind", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both elements are non-null strings, listed in descriptor order.
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): SearchCompletion {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        // Null marks an element not yet seen in the loop below.
        var localText: String? = null
        var localKind: String? = null
        var decoding = true
        while (decoding) {
            when (val elementIndex =
                compositeDecoder.decodeElementIndex(serialDescriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false

                0 ->
                    localText = compositeDecoder.decodeStringElement(
                        serialDescriptor,
                        0
                    )

                // Each branch simply reassigns its local, so when a key repeats, the last value
                // read is kept.
                1 -> localKind = compositeDecoder.decodeStringElement(
                    serialDescriptor,
                    1
                )

                else -> throw UnknownFieldException(
                    elementIndex
                )
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Input holding only text "cat" produces kind "word". Input without text throws
        // IllegalArgumentException from requireNotNull.
        return SearchCompletion(
            text = requireNotNull(localText) { "Missing member property: text" },
            kind =
                if (localKind != null) {
                    localKind
                } else {
                    "word"
                }
        )
    }

    override fun serialize(encoder: Encoder, value: SearchCompletion) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // text is written unconditionally because deserialize has no fallback for it.
        compositeEncoder.encodeStringElement(
            serialDescriptor,
            0,
            value.text
        )
        // The default kind is only written when the format asks for defaults.
        val endStructure =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                1
            )
        // The string comparison is by value, so kind "word" is omitted when defaults are off and
        // any other kind is written.
        if (endStructure || value.kind != "word") {
            compositeEncoder.encodeStringElement(
                serialDescriptor,
                1,
                value.kind
            )
        }
        compositeEncoder.endStructure(serialDescriptor)
    }
}
