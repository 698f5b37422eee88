/*
 * Converts BlockableShow to and from any kotlinx.serialization format as a structure of eleven
 * named elements. The descriptor fixes each element's name, index and optionality, and
 * childSerializers supplies one serializer per index in the same order. serialize and deserialize
 * then walk those indices. When writing, an element that holds its empty, zero, false or null
 * value is skipped unless the format asks for defaults. When reading, elements are taken in
 * whatever order the input gives them, and a bit mask recording which ones appeared is handed to
 * the BlockableShow constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Opting in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the library's internal serialization API.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object BlockableShowSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<BlockableShow> {
    /**
     * The indices 0 to 10 given here are the ones serialize and deserialize use, so reordering or
     * inserting an element shifts every index and every mask bit below. Only showKey is added as
     * not optional; the descriptor reports every other element as optional.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.synerel.bombom.data.BlockableShow", this, 11).apply {
            addElement("showKey", false)
            addElement("names", true)
            addElement("searchTerms", true)
            addElement("videoCount", true)
            addElement("channelCount", true)
            addElement("thumbnailUrl", true)
            addElement("isFranchise", true)
            addElement("watchedCount", true)
            addElement("blocked", true)
            addElement("hiddenReason", true)
            addElement("videoLanguageCodes", true)
        }
    /**
     * Array positions must match descriptor indices. The collection elements 1, 2 and 10 take
     * their serializers from BlockableShow.childSerializers, the same source serialize and
     * deserialize use. thumbnailUrl (5) and hiddenReason (9) are nullable strings.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val childSerializers = BlockableShow.childSerializers
        val nullableStringSerializer = String.serializer().nullable
        return arrayOf(
            String.serializer(), childSerializers[1], childSerializers[2], Int.serializer(), Int.serializer(), nullableStringSerializer, Boolean.serializer(), Int.serializer(), Boolean.serializer(), nullableStringSerializer, childSerializers[10],
        )
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: BlockableShow) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        val childSerializers = BlockableShow.childSerializers
        compositeOutput.encodeStringElement(descriptor, 0, value.showKey)
        // Every optional element follows the same rule: it is written when
        // shouldEncodeElementDefault returns true for its index, or when the value differs from
        // its default-like value. Example: under a format that skips defaults, a show with an
        // empty names map and videoCount 0 is written without "names" and without "videoCount".
        // The comparison uses equals, so any empty map counts as empty here.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.names != emptyMap<Any?, Any?>()) {
            compositeOutput.encodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Map<String, String>>, value.names)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.searchTerms != emptyList<Any?>()) {
            compositeOutput.encodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<List<String>>, value.searchTerms)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.videoCount != 0) {
            compositeOutput.encodeIntElement(descriptor, 3, value.videoCount)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.channelCount != 0) {
            compositeOutput.encodeIntElement(descriptor, 4, value.channelCount)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.thumbnailUrl != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.thumbnailUrl)
        }
        // For the two Booleans only true counts as non-default, so a false isFranchise or blocked
        // is left out unless the format requests defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.isFranchise) {
            compositeOutput.encodeBooleanElement(descriptor, 6, value.isFranchise)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.watchedCount != 0) {
            compositeOutput.encodeIntElement(descriptor, 7, value.watchedCount)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.blocked) {
            compositeOutput.encodeBooleanElement(descriptor, 8, value.blocked)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.hiddenReason != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.hiddenReason)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || value.videoLanguageCodes != emptyList<Any?>()) {
            compositeOutput.encodeSerializableElement(descriptor, 10, childSerializers[10] as KSerializer<List<String>>, value.videoLanguageCodes)
        }
        compositeOutput.endStructure(descriptor)
    }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): BlockableShow {
        val descriptor = this.descriptor
        val compositeInput = decoder.beginStructure(descriptor)
        val childSerializers = BlockableShow.childSerializers
        var hiddenReason: String? = null
        var videoLanguageCodes: List<String>? = null
        var showKey: String? = null
        var names: Map<String, String>? = null
        var searchTerms: List<String>? = null
        var thumbnailUrl: String? = null
        // Primitive locals start at 0 or false, and reference locals at null. An element absent
        // from the input keeps that start value, and only seenMask tells the constructor it was
        // never read.
        var reading = true
        var seenMask = 0
        var videoCount = 0
        var channelCount = 0
        var isFranchise = false
        var watchedCount = 0
        var blocked = false
        while (reading) {
            // The decoder returns the index of the next element it finds, or -1 once the structure
            // is exhausted. Any index outside 0 to 10 ends in UnknownFieldException.
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    showKey = compositeInput.decodeStringElement(descriptor, 0)
                    // Each element sets bit (1 shl index). For input holding only showKey and
                    // blocked, seenMask ends as 1 or 256 = 257.
                    seenMask = seenMask or 1
                }
                1 -> {
                    // The value read so far is passed as the previous value, so a format that
                    // meets the same element twice may merge into it rather than start fresh.
                    names = compositeInput.decodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Map<String, String>>, names)
                    seenMask = seenMask or 2
                }
                2 -> {
                    searchTerms = compositeInput.decodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<List<String>>, searchTerms)
                    seenMask = seenMask or 4
                }
                3 -> {
                    videoCount = compositeInput.decodeIntElement(descriptor, 3)
                    seenMask = seenMask or 8
                }
                4 -> {
                    channelCount = compositeInput.decodeIntElement(descriptor, 4)
                    seenMask = seenMask or 16
                }
                5 -> {
                    thumbnailUrl = compositeInput.decodeNullableSerializableElement(descriptor, 5, String.serializer(), thumbnailUrl)
                    seenMask = seenMask or 32
                }
                6 -> {
                    isFranchise = compositeInput.decodeBooleanElement(descriptor, 6)
                    seenMask = seenMask or 64
                }
                7 -> {
                    watchedCount = compositeInput.decodeIntElement(descriptor, 7)
                    seenMask = seenMask or 128
                }
                8 -> {
                    blocked = compositeInput.decodeBooleanElement(descriptor, 8)
                    seenMask = seenMask or 256
                }
                9 -> {
                    hiddenReason = compositeInput.decodeNullableSerializableElement(descriptor, 9, String.serializer(), hiddenReason)
                    seenMask = seenMask or 512
                }
                10 -> {
                    videoLanguageCodes = compositeInput.decodeSerializableElement(descriptor, 10, childSerializers[10] as KSerializer<List<String>>, videoLanguageCodes)
                    seenMask = seenMask or 1024
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // endStructure is called only after the loop has consumed every element, and before the
        // object is built from the collected locals.
        compositeInput.endStructure(descriptor)
        return BlockableShow(seenMask, showKey, names, searchTerms, videoCount, channelCount, thumbnailUrl, isFranchise, watchedCount, blocked, hiddenReason, videoLanguageCodes)
    }
}
