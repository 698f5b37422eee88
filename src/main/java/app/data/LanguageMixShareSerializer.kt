/*
 * Converts LanguageMixShare, a language string with an optional code and a Double share, to and
 * from kotlinx.serialization formats using the library's internal building blocks. language is the
 * only required element and is written unconditionally; code and share are optional. deserialize
 * records which of the three arrived in a bit mask that it passes to the constructor ahead of the
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object LanguageMixShareSerializer : GeneratedSerializer<LanguageMixShare> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.synerel.bombom.data.LanguageMixShare",
        this,
        3
    ).apply {
        addElement("language", false)
        addElement("code", true)
        addElement("share", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, DoubleSerializer)
    }

    /**
     * For input with language and share only, seen becomes 1 or 4 = 5, code stays null and share
     * takes the decoded number.
     */
    override fun deserialize(decoder: Decoder): LanguageMixShare {
        val descriptor = this.descriptor
        val endStructure = decoder.beginStructure(descriptor)
        var language: String? = null
        var decoding = true
        var code: String? = null
        // Bit mask of the elements present in the input
        var seen = 0
        var share = 0.0
        while (decoding) {
            when (val decodeElementIndex = endStructure.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    language = endStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    code = endStructure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    share = endStructure.decodeDoubleElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        endStructure.endStructure(descriptor)
        return LanguageMixShare(seen, language, code, share)
    }

    /**
     * share is compared with Double.compareTo, which treats -0.0 as different from 0.0 and NaN as
     * unequal to 0.0. Both of those are therefore written, while exactly 0.0 is skipped unless the
     * format encodes defaults. code is likewise skipped when it equals its compared value.
     */
    override fun serialize(encoder: Encoder, value: LanguageMixShare) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.language)
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.code != "") {
            beginStructure.encodeStringElement(descriptor, 1, value.code)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.share.compareTo(0.0) != 0) {
            beginStructure.encodeDoubleElement(descriptor, 2, value.share)
        }
        beginStructure.endStructure(descriptor)
    }
}
