/*
 * Converts ReportChannel through three optional elements: name, minutes and is_new, at indices 0
 * to 2. serialize skips an element equal to its default (null, 0 or false) unless the encoder asks
 * for defaults. deserialize reads elements in any order, sets bit n of a mask for each element n
 * it reads, and hands the mask and the values to the ReportChannel constructor. The element
 * indices in the descriptor, the when-branches and childSerializers must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ReportChannelSerializer : GeneratedSerializer<ReportChannel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ReportChannel", ReportChannelSerializer, 3).also {
        it.addElement("name", true)
        it.addElement("minutes", true)
        it.addElement("is_new", true)
    }    

    public override fun serialize(encoder: Encoder, `value`: ReportChannel) {
        val cOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        if (cOutput.shouldEncodeElementDefault(descriptor, 0) || `value`.name != null) {
            cOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.name)
        }
        if (cOutput.shouldEncodeElementDefault(descriptor, 1) || `value`.minutes != 0) {
            cOutput.encodeIntElement(descriptor, 1, `value`.minutes)
        }
        // When isNew is false and the format omits defaults, no is_new is written; decoding then
        // leaves false with mask bit 4 clear.
        if (cOutput.shouldEncodeElementDefault(descriptor, 2) || `value`.isNew != false) {
            cOutput.encodeBooleanElement(descriptor, 2, `value`.isNew)
        }
        cOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): ReportChannel {
        var name: String? = null
        var minutes: Int = 0
        var isNew: Boolean = false
        // For example, reading only name and is_new gives 1 or 4 = 5.
        var localBitMask: Int = 0
        var loopFlag: Boolean = true
        val cInput: CompositeDecoder = decoder.beginStructure(descriptor)
        while (loopFlag) {
            // An index of -1 ends the loop, and any other index outside 0..2 throws
            // UnknownFieldException.
            when (val index = cInput.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    name = cInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), name) as String?
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    minutes = cInput.decodeIntElement(descriptor, 1)
                    localBitMask = localBitMask or 2
                }
                2 -> {
                    isNew = cInput.decodeBooleanElement(descriptor, 2)
                    localBitMask = localBitMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        cInput.endStructure(descriptor)
        // The arguments are positional and do not follow element order: minutes comes before name
        // here.
        return ReportChannel(localBitMask, minutes, name, isNew)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The serializers are in element-index order: a nullable String, then an Int, then a
        // Boolean.
        return arrayOf<KSerializer<*>>(String.serializer().nullable, Int.serializer(), Boolean.serializer())
    }
}
