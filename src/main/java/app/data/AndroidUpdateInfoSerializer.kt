/*
 * Converts AndroidUpdateInfo to and from any kotlinx.serialization format as five elements in a
 * fixed index order: channel, storeName, latestVersion, url and webUrl. serialize writes them by
 * index. deserialize accepts them in whatever order the decoder reports and records in a bit mask
 * which ones it read. It then hands the raw values and that mask to AndroidUpdateInfo's seen1
 * constructor. The indices in descriptor, serialize, deserialize and childSerializers must stay in
 * step, because each one refers to an element only by its number.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object AndroidUpdateInfoSerializer : GeneratedSerializer<AndroidUpdateInfo> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.synerel.bombom.data.AndroidUpdateInfo",
    ) {
        element<String>("channel")
        element<String>("storeName")
        // Only this element is marked optional, so a decoder accepts input that lacks
        // latestVersion; the other four are not marked optional.
        element<String?>("latestVersion", isOptional = true)
        element<String>("url")
        element<String>("webUrl")
    }

    override fun serialize(encoder: Encoder, value: AndroidUpdateInfo) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.channel)
            encodeStringElement(descriptor, 1, value.storeName)
            // latestVersion is written when it is non-null, or when the format's
            // shouldEncodeElementDefault says defaults must be written. Otherwise a null value is
            // left out, and the output has four elements instead of five.
            if (shouldEncodeElementDefault(descriptor, 2) || value.latestVersion != null) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = String.serializer(),
                    value = value.latestVersion,
                )
            }
            encodeStringElement(descriptor, 3, value.url)
            encodeStringElement(descriptor, 4, value.webUrl)
        }
    }

    override fun deserialize(decoder: Decoder): AndroidUpdateInfo {
        var channel: String? = null
        var storeName: String? = null
        var latestVersion: String? = null
        var url: String? = null
        var webUrl: String? = null
        // Bit n is set once element n has been read. For example, input with channel, storeName,
        // url and webUrl but no latestVersion ends with 0x1 or 0x2 or 0x8 or 0x10 = 0x1B.
        var seen1 = 0x00000000

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Indices can arrive in any order. If an index repeats, the later value overwrites
                // the earlier one, and its bit is simply set again.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        channel = decodeStringElement(descriptor, index)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        storeName = decodeStringElement(descriptor, index)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        // previousValue passes in any value already read for this index, so the
                        // deserializer can take it into account when the element appears twice.
                        latestVersion = decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = String.serializer(),
                            previousValue = latestVersion,
                        )
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        url = decodeStringElement(descriptor, index)
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        webUrl = decodeStringElement(descriptor, index)
                        seen1 = seen1 or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Elements that were not read are still null here. The seen1 constructor uses the mask to
        // decide how to treat them; nothing in this method checks for them.
        return AndroidUpdateInfo(
            seen1 = seen1,
            channel = channel,
            storeName = storeName,
            latestVersion = latestVersion,
            url = url,
            webUrl = webUrl,
        )
    }

    /**
     * The entries match the descriptor indices 0 to 4, and only index 2 is nullable, as
     * latestVersion is.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer,
        )
    }
}
