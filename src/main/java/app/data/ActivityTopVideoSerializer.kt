/*
 * Converts ActivityTopVideo values to and from kotlinx.serialization formats through a
 * four-element descriptor. serialize writes a field only when it differs from its default or when
 * the format asks for defaults. deserialize accepts elements in any order and then builds the
 * object. Element indices 0 to 3 link the descriptor, both methods and childSerializers, so all of
 * them must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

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

@OptIn(InternalSerializationApi::class)
object ActivityTopVideoSerializer : GeneratedSerializer<ActivityTopVideo> {
    /**
     * All four elements are optional, so input that lacks any of them still decodes. These names
     * are the keys that a format such as JSON reads and writes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ActivityTopVideo", this, 4).also {
        it.addElement("videoId", isOptional = true)
        it.addElement("watchSeconds", isOptional = true)
        it.addElement("playCount", isOptional = true)
        it.addElement("video", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ActivityTopVideo) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // With a format that does not encode defaults, a null videoId or a zero count is left out
        // of the output entirely.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 0) || value.videoId != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.videoId)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.watchSeconds != 0) {
            structureEncoder.encodeIntElement(descriptor, 1, value.watchSeconds)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.playCount != 0) {
            structureEncoder.encodeIntElement(descriptor, 2, value.playCount)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.video != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 3, VideoSerializer, value.video)
        }
        structureEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ActivityTopVideo {
        val decodeState = decoder.beginStructure(descriptor)
        // These starting values are what an absent element decodes to. They must match the
        // defaults that serialize compares against, or an omitted field would come back changed.
        var videoId: String? = null
        var watchSeconds = 0
        var playCount = 0
        var video: Video? = null

        var shouldDecodeElements = true
        while (shouldDecodeElements) {
            // The decoder returns -1 once the structure has no more elements. Any index outside 0
            // to 3 is rejected with UnknownFieldException.
            when (val index = decodeState.decodeElementIndex(descriptor)) {
                -1 -> shouldDecodeElements = false
                0 -> videoId = decodeState.decodeNullableSerializableElement(descriptor, 0, String.serializer(), videoId)
                1 -> watchSeconds = decodeState.decodeIntElement(descriptor, 1)
                2 -> playCount = decodeState.decodeIntElement(descriptor, 2)
                3 -> video = decodeState.decodeNullableSerializableElement(descriptor, 3, VideoSerializer, video)
                else -> throw UnknownFieldException(index)
            }
        }
        decodeState.endStructure(descriptor)
        // The arguments are positional, so their order must follow the ActivityTopVideo
        // constructor.
        return ActivityTopVideo(videoId, watchSeconds, playCount, video)
    }

    /**
     * The serializers are listed in element-index order, and the nullable wrappers mark which
     * elements may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            Int.serializer(),
            Int.serializer(),
            VideoSerializer.nullable,
        )
    }
}
