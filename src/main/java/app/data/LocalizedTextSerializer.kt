/*
 * Converts LocalizedText to and from a structure of three nullable strings and a string-to-string
 * map, all optional. On write, an element is skipped when it holds its default value (null, or an
 * empty map for texts), unless the encoder asks for defaults. On read, elements may come in any
 * order. Absent strings stay null, and an absent texts falls back to an empty map. One map
 * serializer instance backs the descriptor, childSerializers and both codec paths, so texts is
 * described and coded the same way everywhere.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for [LocalizedText]. All four elements are optional; `key`,
 * `id` and `rule` are written only when non-null and `texts` only when
 * non-empty, unless defaults are encoded.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LocalizedTextSerializer : GeneratedSerializer<LocalizedText> {
    /**
     * Map with string keys and string values, reused wherever texts is described, encoded or
     * decoded.
     */
    private val textsSerializer: KSerializer<Map<String, String>> =
        MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.synerel.bombom.data.LocalizedText",
    ) {
        element("key", String.serializer().nullable.descriptor, isOptional = true)
        element("id", String.serializer().nullable.descriptor, isOptional = true)
        element("rule", String.serializer().nullable.descriptor, isOptional = true)
        element(
            "texts",
            textsSerializer.descriptor,
            isOptional = true,
        )
    }

    /**
     * Order must match the descriptor's four elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        textsSerializer,
    )

    override fun serialize(encoder: Encoder, value: LocalizedText) {
        val composite = encoder.beginStructure(descriptor)

        // shouldEncodeElementDefault reports whether the format is set to write default values.
        // For example, key = null with defaults off leaves key out of the output entirely.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.id != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.rule != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.rule)
        }
        // Compared by map equality, so any empty map, not only the emptyMap() instance, counts as
        // the default and is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.texts != emptyMap<String, String>()) {
            composite.encodeSerializableElement(descriptor, 3, textsSerializer, value.texts)
        }

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LocalizedText {
        val composite = decoder.beginStructure(descriptor)
        var key: String? = null
        var id: String? = null
        var rule: String? = null
        var texts: Map<String, String>? = null
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // The running value is passed as previousValue, the library hook a decoder can use
                // when the same element appears more than once.
                0 -> key = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), key)
                1 -> id = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                2 -> rule = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), rule)
                3 -> texts = composite.decodeSerializableElement(descriptor, 3, textsSerializer, texts)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Nothing is required, so an empty structure decodes to null key, id and rule with an
        // empty texts map.
        return LocalizedText(
            key = key,
            id = id,
            rule = rule,
            // A missing `texts` element falls back to an empty map.
            texts = texts ?: emptyMap(),
        )
    }
}
