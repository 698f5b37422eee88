/*
 * Converts UserProfileRequest to and from any kotlinx.serialization format field by field, using
 * the six element indices fixed in its descriptor. installId and dob are required strings, while
 * language, languages, clientChangedAt and source are nullable and optional. serialize writes the
 * fields in index order and omits null optional ones unless the format asks for defaults.
 * deserialize reads elements in whatever order the input gives them until the decoder reports it
 * is done, then builds the request or throws. The file-wide suppression lets it reach library
 * members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * GeneratedSerializer and PluginGeneratedSerialDescriptor are marked as internal serialization
 * API, so using them needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
public object UserProfileRequestSerializer : GeneratedSerializer<UserProfileRequest> {
    /**
     * The element order here defines the indices 0 to 5 used everywhere below. The boolean marks
     * an element optional, so only installId and dob are required.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.UserProfileRequest", this, 6).apply {
            addElement("installId", false)
            addElement("dob", false)
            addElement("language", true)
            addElement("languages", true)
            addElement("clientChangedAt", true)
            addElement("source", true)
        }

    public override fun serialize(encoder: Encoder, value: UserProfileRequest) {
        val composite = encoder.beginStructure(descriptor)
        // The two required strings are always written, even when empty.
        composite.encodeStringElement(descriptor, 0, value.installId)
        composite.encodeStringElement(descriptor, 1, value.dob)
        // An optional field is written when it is non-null, or when the format wants defaults
        // encoded. With defaults off, a null language leaves no key in the output, while "en" is
        // written.
        if (
            composite.shouldEncodeElementDefault(
                descriptor,
                2,
            ) ||
            value.language != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.language,
        )
        // The serializer for languages is whatever UserProfileRequest.childSerializers() returns
        // at index 3, and the same one is used when decoding.
        if (
            composite.shouldEncodeElementDefault(
                descriptor,
                3,
            ) ||
            value.languages != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            3,
            UserProfileRequest.childSerializers()[3],
            value.languages,
        )
        if (
            composite.shouldEncodeElementDefault(
                descriptor,
                4,
            ) ||
            value.clientChangedAt != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            4,
            String.serializer(),
            value.clientChangedAt,
        )
        if (
            composite.shouldEncodeElementDefault(
                descriptor,
                5,
            ) ||
            value.source != null
        ) composite.encodeNullableSerializableElement(
            descriptor,
            5,
            String.serializer(),
            value.source,
        )
        // endStructure must come after every element has been written, closing the object the
        // encoder opened.
        composite.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): UserProfileRequest {
        // Each decoded index sets bit 1 shl index, so input holding only installId and languages
        // leaves 1 or 8, which is 9.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: List<String>? = null
        var local4: String? = null
        var local5: String? = null
        val composite = decoder.beginStructure(descriptor)
        while (true) {
            // DECODE_DONE ends the loop, and a key that appears twice leaves its later value in
            // the local.
            val index = composite.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            // An index outside 0 to 5 throws UnknownFieldException.
            when (index) {
                0 -> {
                    local0 = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    local3 = composite.decodeNullableSerializableElement(descriptor, 3, UserProfileRequest.childSerializers()[3], local3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    local4 = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    local5 = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), local5)
                    bitMask0 = bitMask0 or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // A required field that never appeared is still null here and throws MissingFieldException
        // naming the field, while absent optional fields stay null.
        return UserProfileRequest(
            installId = local0 ?: throw MissingFieldException("installId", descriptor.serialName),
            dob = local1 ?: throw MissingFieldException("dob", descriptor.serialName),
            language = local2,
            languages = local3,
            clientChangedAt = local4,
            source = local5,
        )
    }

    /**
     * Each entry here lines up with the descriptor's indices, and the optional fields are wrapped
     * as nullable.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            UserProfileRequest.childSerializers()[3].nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
}
