/*
 * Encodes and decodes ProfilesResponse, which holds a nullable deviceId plus a list of profiles,
 * each handled by ProfileModelSerializer. Both elements are optional. On output, a null deviceId
 * or an empty list is left out unless defaults are requested. On input, either one that is missing
 * comes back as null or as an empty list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ProfilesResponseSerializer : GeneratedSerializer<ProfilesResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ProfilesResponse", this, 2).apply {
        addElement("deviceId", true)
        addElement("profiles", true)
    }

    override fun serialize(encoder: Encoder, value: ProfilesResponse) {
        val composite = encoder.beginStructure(descriptor)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.deviceId != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.deviceId)
        }
        // An empty list matches the default, so it is written only when the format encodes
        // defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || !value.profiles.isEmpty()) {
            composite.encodeSerializableElement(descriptor, 1, ListSerializer(ProfileModelSerializer), value.profiles)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProfilesResponse {
        val composite = decoder.beginStructure(descriptor)
        var deviceId: String? = null
        // Kept null until the profiles key is read, so a missing key can be told apart and
        // replaced by an empty list at the end.
        var profiles: List<ProfileModel>? = null
        var done = false
        while (!done) {
            // Any index other than 0 or 1 throws UnknownFieldException, and the loop ends on
            // DECODE_DONE.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> deviceId = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), deviceId)
                1 -> profiles = composite.decodeSerializableElement(descriptor, 1, ListSerializer(ProfileModelSerializer), profiles)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For example, input with only deviceId gives ProfilesResponse(deviceId, emptyList()).
        return ProfilesResponse(deviceId, profiles ?: emptyList())
    }

    /**
     * Element serializers in descriptor order: a nullable String for deviceId, then the profile
     * list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val profileSerializers = ListSerializer(ProfileModelSerializer)
        return arrayOf(String.serializer().nullable, profileSerializers)
    }
}
