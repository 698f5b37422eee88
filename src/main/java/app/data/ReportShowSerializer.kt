/*
 * Converts ReportShow values to and from kotlinx.serialization formats through a six-element
 * descriptor in which every element is optional. serialize writes a field only when it differs
 * from its default (null, 0 or false) or when the format asks for defaults. deserialize starts
 * from those same defaults, so an absent element decodes to its default and never raises
 * MissingFieldException. Element indices 0 to 5 link the descriptor, both methods and
 * childSerializers, so all of them must change together.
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
object ReportShowSerializer : GeneratedSerializer<ReportShow> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ReportShow", this, 6).also {
        it.addElement("videoId", isOptional = true)
        it.addElement("title", isOptional = true)
        it.addElement("channelName", isOptional = true)
        it.addElement("minutes", isOptional = true)
        it.addElement("plays", isOptional = true)
        it.addElement("isNew", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ReportShow) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // For example, when defaults are not encoded, a show that has only its title set and
        // minutes 0 is written with just the title key.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 0) || value.videoId != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.videoId)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.channelName != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.channelName)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.minutes != 0) {
            structureEncoder.encodeIntElement(descriptor, 3, value.minutes)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 4) || value.plays != 0) {
            structureEncoder.encodeIntElement(descriptor, 4, value.plays)
        }
        // isNew is written only when true, because false is its default. A format that drops
        // defaults therefore never writes false.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 5) || value.isNew) {
            structureEncoder.encodeBooleanElement(descriptor, 5, value.isNew)
        }
        structureEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ReportShow {
        val decodeState = decoder.beginStructure(descriptor)
        var videoId: String? = null
        var title: String? = null
        var channelName: String? = null
        // These starting values must match the defaults compared in serialize, or an omitted field
        // would decode to a different value.
        var minutes = 0
        var plays = 0
        var isNew = false

        var shouldDecodeElements = true
        while (shouldDecodeElements) {
            // Loops until the decoder returns -1. Any index outside 0 to 5 throws
            // UnknownFieldException.
            when (val index = decodeState.decodeElementIndex(descriptor)) {
                -1 -> shouldDecodeElements = false
                0 -> videoId = decodeState.decodeNullableSerializableElement(descriptor, 0, String.serializer(), videoId)
                1 -> title = decodeState.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                2 -> channelName = decodeState.decodeNullableSerializableElement(descriptor, 2, String.serializer(), channelName)
                3 -> minutes = decodeState.decodeIntElement(descriptor, 3)
                4 -> plays = decodeState.decodeIntElement(descriptor, 4)
                5 -> isNew = decodeState.decodeBooleanElement(descriptor, 5)
                else -> throw UnknownFieldException(index)
            }
        }
        decodeState.endStructure(descriptor)
        // The arguments are positional and must follow the ReportShow constructor order.
        return ReportShow(videoId, title, channelName, minutes, plays, isNew)
    }

    /**
     * The serializers are listed in element-index order. The three strings are nullable, while the
     * two counts and the flag are not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer(),
        )
    }
}
