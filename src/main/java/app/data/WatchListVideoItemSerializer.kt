/*
 * Converts WatchListVideoItem to and from kotlinx.serialization encoders and decoders as a
 * structure of five optional elements. videoId, watchedAt and eventName are nullable strings,
 * watchCount is an Int, and video goes through VideoSerializer. serialize writes an element only
 * when it differs from its default (null, or 0 for watchCount) or when the encoder asks for
 * defaults. deserialize starts each field at that default, overwrites the ones present in the
 * input in any order, and passes a bitmask of what it read to the WatchListVideoItem constructor.
 * Element indices 0 to 4 tie the descriptor, both methods and childSerializers together, so they
 * must change in step.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.builtins.nullable

internal object WatchListVideoItemSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.data.WatchListVideoItem> {
    /**
     * The count 5 must equal the number of addElement calls below. Every element is marked
     * optional, so missing keys do not fail decoding.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.synerel.bombom.data.WatchListVideoItem", this, 5).also { pluginGeneratedSerialDescriptor ->
        pluginGeneratedSerialDescriptor.addElement("videoId", true)
        pluginGeneratedSerialDescriptor.addElement("watchedAt", true)
        pluginGeneratedSerialDescriptor.addElement("eventName", true)
        pluginGeneratedSerialDescriptor.addElement("watchCount", true)
        pluginGeneratedSerialDescriptor.addElement("video", true)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: app.data.WatchListVideoItem) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.videoId != null) {
            encoder.encodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, value.videoId)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.watchedAt != null) {
            encoder.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, value.watchedAt)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.eventName != null) {
            encoder.encodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer, value.eventName)
        }
        // A count of 0 is treated as the default and left out unless defaults are encoded. It
        // still reads back as 0 because deserialize starts watchCount at the same value.
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.watchCount != 0) {
            encoder.encodeIntElement(descriptor, 3, value.watchCount)
        }
        // A null video is skipped; a non-null one is written as a nested structure by
        // VideoSerializer.
        if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.video != null) {
            encoder.encodeNullableSerializableElement(descriptor, 4, app.data.VideoSerializer, value.video)
        }
        encoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.data.WatchListVideoItem {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bitmask of the elements read from the input
        var seen = 0
        // These starting values match the defaults that serialize skips, so anything omitted on
        // output decodes back to the same value.
        var watchCount = 0
        var videoId: String? = null
        var watchedAt: String? = null
        var eventName: String? = null
        var video: app.data.Video? = null
        var done = false
        while (!done) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                done = true
            } else if (index == 0) {
                videoId = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.StringSerializer, videoId)
                // Each branch sets its own bit: 0x1, 0x2, 0x4, 0x8 and 0x10 for indices 0 to 4.
                // For example, input carrying only videoId and watchCount ends with seen = 0x1 |
                // 0x8 = 0x9.
                seen = seen or 0x1
            } else if (index == 1) {
                watchedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, watchedAt)
                seen = seen or 0x2
            } else if (index == 2) {
                eventName = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.StringSerializer, eventName)
                seen = seen or 0x4
            } else if (index == 3) {
                watchCount = compositeDecoder.decodeIntElement(descriptor, 3)
                seen = seen or 0x8
            } else if (index == 4) {
                video = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, app.data.VideoSerializer, video)
                seen = seen or 0x10
            } else {
                // Indices outside 0 to 4 are rejected rather than skipped.
                throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Arguments follow the element order, with the seen mask first.
        return app.data.WatchListVideoItem(seen, videoId, watchedAt, eventName, watchCount, video)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val stringSerializer = kotlinx.serialization.internal.StringSerializer
        val videoSerializer = app.data.VideoSerializer
        // Positions must match element indices. The three strings and video are wrapped as
        // nullable, while watchCount uses the plain IntSerializer.
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, kotlinx.serialization.internal.IntSerializer, videoSerializer.nullable)
    }
}
