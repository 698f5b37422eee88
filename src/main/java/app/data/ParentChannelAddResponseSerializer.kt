/*
 * Reads and writes ParentChannelAddResponse through kotlinx.serialization's composite encoder and
 * decoder. The descriptor marks installId and channel as required and added as optional, and the
 * indices 0 to 2 it assigns are the ones childSerializers, deserialize and serialize use. Decoding
 * collects elements in any order. It fails if a required element never arrived, and it falls back
 * to true for added. Encoding always writes the two required elements and writes added only when
 * it is false or the format asks for defaults.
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
object ParentChannelAddResponseSerializer :
    GeneratedSerializer<ParentChannelAddResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName =
            "com.synerel.bombom.data.ParentChannelAddResponse",
        generatedSerializer = this,
        elementsCount = 3
    ).apply {
        addElement("installId", isOptional = false)
        addElement("channel", isOptional = false)
        addElement("added", isOptional = true)
    }

    /**
     * Order matches the descriptor: installId as a plain String, channel through
     * ParentChannelSerializer, and added as a Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            ParentChannelSerializer,
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ParentChannelAddResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        // Null means the element has not been read yet. For installId and channel, still being
        // null after the loop ends in a failure.
        var localInstallId: String? = null
        var localChannel: ParentChannel? = null
        var localAdded: Boolean? = null
        var decoding = true
        while (decoding) {
            when (val elementIndex =
                compositeDecoder.decodeElementIndex(serialDescriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false

                0 ->
                    localInstallId = compositeDecoder.decodeStringElement(
                        serialDescriptor,
                        0
                    )

                1 ->
                    localChannel = compositeDecoder.decodeSerializableElement(
                        serialDescriptor,
                        1,
                        ParentChannelSerializer,
                        localChannel
                    )

                2 -> {
                    localAdded = compositeDecoder.decodeBooleanElement(
                        serialDescriptor,
                        2
                    )
                }

                else -> throw UnknownFieldException(
                    elementIndex
                )
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // requireNotNull throws IllegalArgumentException naming the missing property. For example,
        // input with channel and added but no installId fails here.
        return ParentChannelAddResponse(
            installId =
                requireNotNull(localInstallId) { "Missing member property: installId" },
            channel =
                requireNotNull(localChannel) { "Missing member property: channel" },
            added =
                if (localAdded !=
                    null
                ) {
                    localAdded
                } else {
                    // An absent added decodes as true, which is the same value serialize leaves
                    // out, so added true survives a round trip either way.
                    true
                }
        )
    }

    override fun serialize(encoder: Encoder, value: ParentChannelAddResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Required elements are written without asking shouldEncodeElementDefault, because
        // deserialize cannot rebuild them.
        compositeEncoder.encodeStringElement(
            serialDescriptor,
            0,
            value.installId
        )
        compositeEncoder.encodeSerializableElement(
            serialDescriptor,
            1,
            ParentChannelSerializer,
            value.channel
        )
        // The default value is only written when the format asks for defaults.
        val endStructure =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                2
            )
        // With defaults off, added false is written and added true is omitted.
        if (endStructure || value.added != true) {
            compositeEncoder.encodeBooleanElement(
                serialDescriptor,
                2,
                value.added
            )
        }
        compositeEncoder.endStructure(serialDescriptor)
    }
}
