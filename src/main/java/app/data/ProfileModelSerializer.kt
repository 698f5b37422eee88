/*
 * Reads and writes ProfileModel as a structure of ten elements, indexed 0 to 9 in the order the
 * descriptor adds them. id and installId are required and always written as plain strings.
 * serialize leaves out each of the other eight when it equals the value it is compared with (null
 * for the nullable strings, 1 for ordinal, false for dobIsDefault, an empty list for languages),
 * unless the format asks for defaults. deserialize takes elements in any order, sets bit 2^n for
 * each element n read, and passes that bit set with all ten values to ProfileModel's seen-bits
 * constructor. The languages list serializer comes from ProfileModel.childSerializers at index 8.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProfileModelSerializer : GeneratedSerializer<ProfileModel> {
    override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.synerel.bombom.data.ProfileModel",
            ProfileModelSerializer,
            10
        )
        // Only id and installId are added as not optional, so a format may leave out every element
        // from deviceId onwards.
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("installId", false)
        serialDescriptor.addElement("deviceId", true)
        serialDescriptor.addElement("customName", true)
        serialDescriptor.addElement("ordinal", true)
        serialDescriptor.addElement("dob", true)
        serialDescriptor.addElement("dobIsDefault", true)
        serialDescriptor.addElement("language", true)
        serialDescriptor.addElement("languages", true)
        serialDescriptor.addElement("avatarRef", true)
        serialDescriptor
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProfileModel) {
        val output = encoder.beginStructure(descriptor)
        val serializers = ProfileModel.childSerializers
        val id = value.id
        val avatarRef = value.avatarRef
        val languages = value.languages
        val language = value.language
        val dobIsDefault = value.dobIsDefault
        val dob = value.dob
        val ordinal = value.ordinal
        val customName = value.customName
        val deviceId = value.deviceId
        output.encodeStringElement(descriptor, 0, id)
        output.encodeStringElement(descriptor, 1, value.installId)
        if (output.shouldEncodeElementDefault(descriptor, 2) || deviceId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), deviceId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || customName != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), customName)
        }
        // ordinal is compared with 1, not 0, so an ordinal of 1 is skipped while 0 or 3 is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 4) || ordinal != 1) {
            output.encodeIntElement(descriptor, 4, ordinal)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || dob != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), dob)
        }
        // dobIsDefault is written only when it is true or when defaults are encoded, so a missing
        // element stands for false.
        if (output.shouldEncodeElementDefault(descriptor, 6) || dobIsDefault) {
            output.encodeBooleanElement(descriptor, 6, dobIsDefault)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || language != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), language)
        }
        // Example: a profile with ordinal 1, dobIsDefault false, an empty languages list and every
        // nullable string null is written as id and installId alone when the format does not
        // encode defaults.
        if (output.shouldEncodeElementDefault(descriptor, 8) || languages != emptyList<String>()) {
            output.encodeSerializableElement(descriptor, 8, serializers[8] as KSerializer<List<String>>, languages)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || avatarRef != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), avatarRef)
        }
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProfileModel {
        val input = decoder.beginStructure(descriptor)
        val serializers = ProfileModel.childSerializers
        var languages: List<String>? = null
        var avatarRef: String? = null
        var id: String? = null
        var installId: String? = null
        var deviceId: String? = null
        var customName: String? = null
        var dob: String? = null
        var language: String? = null
        var decoding = true
        // Records which elements were read; the constructor fills in defaults for the rest.
        var bits = 0
        // These starting values are passed on unchanged when element 4 or 6 is absent; bit 16 or
        // 64 then stays clear, and that clear bit is what marks the element as unread.
        var ordinal = 0
        var dobIsDefault = false
        while (decoding) {
            // -1 ends the loop once no elements remain, and any index above 9 throws
            // UnknownFieldException. Example: decoding the two-element output described above
            // leaves bits at 1 or 2 = 3; a present avatarRef (element 9) would add 512.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    bits = bits or 1
                }
                1 -> {
                    installId = input.decodeStringElement(descriptor, 1)
                    bits = bits or 2
                }
                2 -> {
                    deviceId = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        deviceId
                    )
                    bits = bits or 4
                }
                3 -> {
                    customName = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        customName
                    )
                    bits = bits or 8
                }
                4 -> {
                    ordinal = input.decodeIntElement(descriptor, 4)
                    bits = bits or 16
                }
                5 -> {
                    dob = input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        dob
                    )
                    bits = bits or 32
                }
                6 -> {
                    dobIsDefault = input.decodeBooleanElement(descriptor, 6)
                    bits = bits or 64
                }
                7 -> {
                    language = input.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer(),
                        language
                    )
                    bits = bits or 128
                }
                8 -> {
                    languages = input.decodeSerializableElement(
                        descriptor,
                        8,
                        serializers[8] as KSerializer<List<String>>,
                        languages
                    )
                    bits = bits or 256
                }
                9 -> {
                    avatarRef = input.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        String.serializer(),
                        avatarRef
                    )
                    bits = bits or 512
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return ProfileModel(
            bits,
            id,
            installId,
            deviceId,
            customName,
            ordinal,
            dob,
            dobIsDefault,
            language,
            languages,
            avatarRef
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order here must match the descriptor. id and installId use plain strings, and the
        // five nullable strings use nullable wrappers. ordinal and dobIsDefault use the Int and
        // Boolean serializers, and slot 8 holds the list serializer checked with !!.
        val serializers = ProfileModel.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Int.serializer(),
            stringSerializer.nullable,
            Boolean.serializer(),
            stringSerializer.nullable,
            serializers[8]!!,
            stringSerializer.nullable
        )
    }
}
