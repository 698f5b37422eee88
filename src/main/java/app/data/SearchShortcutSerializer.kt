/*
 * Converts SearchShortcut through three elements: query and cover, which the descriptor marks as
 * required, and searches, which is optional with a default of 0. serialize always writes query and
 * cover, the latter through VideoSerializer. It writes searches only when the value is nonzero or
 * the encoder asks for defaults. deserialize gathers whatever elements arrive, marks each one in a
 * bit mask, and passes the mask to the SearchShortcut constructor, with query and cover possibly
 * still null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SearchShortcutSerializer : GeneratedSerializer<SearchShortcut> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.SearchShortcut", SearchShortcutSerializer, 3).also {
        // The false flag marks query as a required element of the descriptor, and cover below is
        // marked the same way.
        it.addElement("query", false)
        it.addElement("searches", true)
        it.addElement("cover", false)
    }    

    public override fun serialize(encoder: Encoder, `value`: SearchShortcut) {
        val cOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        cOutput.encodeStringElement(descriptor, 0, `value`.query)
        if (cOutput.shouldEncodeElementDefault(descriptor, 1) || `value`.searches != 0) {
            cOutput.encodeIntElement(descriptor, 1, `value`.searches)
        }
        cOutput.encodeSerializableElement(descriptor, 2, VideoSerializer, `value`.cover)
        cOutput.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): SearchShortcut {
        // Query and cover start null even though serialize treats them as non-null; their mask
        // bits, 1 and 4, show whether they arrived.
        var query: String? = null
        var searches: Int = 0
        var cover: Video? = null
        var localBitMask: Int = 0
        var loopFlag: Boolean = true
        val cInput: CompositeDecoder = decoder.beginStructure(descriptor)
        while (loopFlag) {
            when (val index = cInput.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    query = cInput.decodeStringElement(descriptor, 0)
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    // With no searches in the input, the value stays 0 and bit 2 stays clear, so a
                    // mask of 1 or 4 = 5 means only query and cover were read.
                    searches = cInput.decodeIntElement(descriptor, 1)
                    localBitMask = localBitMask or 2
                }
                2 -> {
                    cover = cInput.decodeSerializableElement(descriptor, 2, VideoSerializer, cover)
                    localBitMask = localBitMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        cInput.endStructure(descriptor)
        return SearchShortcut(localBitMask, query, searches, cover)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Cover's serializer is named in serialize, deserialize and here, so all three must change
        // together.
        return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer(), VideoSerializer)
    }
}
