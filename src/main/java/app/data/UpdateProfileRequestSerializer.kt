/*
 * Converts UpdateProfileRequest to and from kotlinx.serialization formats as four optional,
 * nullable elements: dob, dobIsDefault, clientChangedAt and source. The descriptor,
 * childSerializers, serialize and deserialize all use the same indices 0 to 3, so they have to
 * change together. Null is the default for every element. serialize leaves out null elements
 * unless the encoder asks for defaults, and deserialize turns any element it never meets into
 * null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UpdateProfileRequestSerializer : GeneratedSerializer<UpdateProfileRequest> {

    /**
     * Each element's descriptor comes from childSerializers, which is read while the object is
     * being initialized. Because all four elements are optional, an empty object decodes to a
     * request with every field null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.synerel.bombom.data.UpdateProfileRequest") {
            val children = childSerializers()
            element("dob", children[0].descriptor, isOptional = true)
            element("dobIsDefault", children[1].descriptor, isOptional = true)
            element("clientChangedAt", children[2].descriptor, isOptional = true)
            element("source", children[3].descriptor, isOptional = true)
        }

    /**
     * All four properties are read into locals before anything is written, and they are then
     * written in index order 0 to 3, the order the descriptor declares.
     */
    override fun serialize(encoder: Encoder, value: UpdateProfileRequest) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)

        val source = value.source
        val clientChangedAt = value.clientChangedAt
        val dobIsDefault = value.dobIsDefault
        val dob = value.dob

        // The flag is reused but recomputed for each index, because shouldEncodeElementDefault
        // takes the element index and a format may answer differently per element.
        var shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 0)
        if (shouldEncodeElementDefault || dob != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                0,
                String.serializer(),
                dob
            )
        }

        shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 1)
        if (shouldEncodeElementDefault || dobIsDefault != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                1,
                Boolean.serializer(),
                dobIsDefault
            )
        }

        shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 2)
        if (shouldEncodeElementDefault || clientChangedAt != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                2,
                String.serializer(),
                clientChangedAt
            )
        }

        // source is the last element written. When it and the other three are null and the format
        // drops defaults, the output is an empty structure.
        shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 3)
        if (shouldEncodeElementDefault || source != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                3,
                String.serializer(),
                source
            )
        }

        output.endStructure(serialDesc)
    }

    /**
     * Loops over decodeElementIndex until DECODE_DONE and fills the local that matches each index,
     * so keys may arrive in any order. An index outside 0 to 3 raises UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): UpdateProfileRequest {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)

        // The locals start as null, which is also the value a request gets for any element missing
        // from the input.
        var dob: String? = null
        var dobIsDefault: Boolean? = null
        var clientChangedAt: String? = null
        var source: String? = null

        var decoding = true

        while (decoding) {
            when (val elementIndex = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> decoding = false

                0 -> dob = input.decodeNullableSerializableElement(
                    serialDesc,
                    0,
                    String.serializer(),
                    dob
                )

                1 -> dobIsDefault = input.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    Boolean.serializer(),
                    dobIsDefault
                )

                2 -> clientChangedAt = input.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    String.serializer(),
                    clientChangedAt
                )

                3 -> source = input.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    String.serializer(),
                    source
                )

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        input.endStructure(serialDesc)
        // The four values are passed positionally in index order. For example, input holding only
        // source gives a request with dob, dobIsDefault and clientChangedAt all null.
        return UpdateProfileRequest(
            dob,
            dobIsDefault,
            clientChangedAt,
            source
        )
    }

    /**
     * All four entries are nullable, matching the nullable encode and decode calls above; their
     * order fixes the index that each descriptor element receives.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }
}
