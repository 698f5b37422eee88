/*
 * Converts ParentChannelsResponse through a single optional element, channels, at index 0. Both
 * directions take the list serializer from slot 0 of ParentChannelsResponse.childSerializers()
 * rather than building one here, so that array and this descriptor must keep channels at the same
 * index. On decode, channels stays null when absent and bit 0 of the mask stays clear; the
 * response constructor receives both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ParentChannelsResponseSerializer : GeneratedSerializer<ParentChannelsResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ParentChannelsResponse", ParentChannelsResponseSerializer, 1).also {
        it.addElement("channels", true)
    }    

    public override fun serialize(encoder: Encoder, `value`: ParentChannelsResponse) {
        val cOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>?> = ParentChannelsResponse.childSerializers()
        // The comparison is by content, so any empty list counts as the default and is skipped
        // unless the encoder asks for defaults.
        if (cOutput.shouldEncodeElementDefault(descriptor, 0) || `value`.channels != emptyList<ParentChannel>()) {
            cOutput.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<ParentChannel>>, `value`.channels)
        }
        cOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): ParentChannelsResponse {
        val serializers: Array<KSerializer<*>?> = ParentChannelsResponse.childSerializers()
        var channels: List<ParentChannel>? = null
        var localBitMask: Int = 0
        var loopFlag: Boolean = true
        val cInput: CompositeDecoder = decoder.beginStructure(descriptor)
        while (loopFlag) {
            // An index of -1 ends the loop, and any index other than 0 throws
            // UnknownFieldException.
            when (val index = cInput.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    channels = cInput.decodeSerializableElement(descriptor, 0, serializers[0]!!, channels) as List<ParentChannel>?
                    localBitMask = localBitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        cInput.endStructure(descriptor)
        return ParentChannelsResponse(localBitMask, channels)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // This wraps the same slot 0 that serialize and deserialize use, so a change to that slot
        // reaches all three methods.
        return arrayOf(ParentChannelsResponse.childSerializers()!![0]!!)
    }
}
