/*
 * Converts Video values to and from any kotlinx.serialization format through a descriptor of 22
 * elements. serialize walks the elements in index order and skips any element whose value equals
 * its skip value, unless the format asks for defaults. deserialize loops over whatever indices the
 * decoder reports, keeps each value in a local and records it in a bit mask. It then hands the
 * mask and all 22 values to a Video constructor. An element's index is the same in the descriptor,
 * serialize, deserialize and childSerializers, so adding or moving an element means changing all
 * four together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The file-level Suppress and this opt-in let the object use kotlinx.serialization's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@OptIn(InternalSerializationApi::class)
object VideoSerializer : GeneratedSerializer<Video> {
    /**
     * The serial name keeps the "com.synerel.bombom.data" package even though the class lives in
     * app.data.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.Video", this, 22).apply {
        // Element order fixes each index, from id at 0 to isSpooky at 21. Every element is marked
        // optional, and deserialize never checks the mask, so any key may be missing from the
        // input.
        addElement("id", true)
        addElement("title", true)
        addElement("channelName", true)
        addElement("thumbnailUrl", true)
        addElement("category", true)
        addElement("duration", true)
        addElement("viewCount", true)
        addElement("ageBadge", true)
        addElement("badge", true)
        addElement("tags", true)
        addElement("collection", true)
        addElement("theme", true)
        addElement("available", true)
        // The snake_case names are the keys on the wire. The Video properties read by serialize
        // are camelCase, so minKidAge is written as min_kid_age.
        addElement("min_kid_age", true)
        addElement("max_kid_age", true)
        addElement("language_code", true)
        addElement("cluster_label", true)
        addElement("cluster_name", true)
        addElement("cluster_short_name", true)
        addElement("isMovie", true)
        addElement("curatedCollection", true)
        addElement("isSpooky", true)
    }
    /**
     * Each element is written only when shouldEncodeElementDefault is true for it or its value
     * differs from its skip value. Formats such as Json with encodeDefaults report true for the
     * first test. A skipped element is left out entirely, not written as null.
     */
    override fun serialize(encoder: Encoder, value: Video) {
        val compositeOutput = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // For the nullable elements the skip value is null. A Video with id set, available true,
        // isMovie false and every other field null therefore writes only the id key.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), value.id)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 1) || value.title != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.title)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 2) || value.channelName != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.channelName)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 3) || value.thumbnailUrl != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.thumbnailUrl)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 4) || value.category != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), value.category)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 5) || value.duration != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.duration)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 6) || value.viewCount != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.viewCount)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 7) || value.ageBadge != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), value.ageBadge)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 8) || value.badge != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), value.badge)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 9) || value.tags != null) {
            // tags uses the serializer held at index 9 of Video.serializers(), the same one
            // deserialize and childSerializers use. encodeNullableSerializableElement lets a null
            // list through.
            compositeOutput.encodeNullableSerializableElement(serialDesc, 9, Video.serializers()[9], value.tags)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 10) || value.collection != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), value.collection)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 11) || value.theme != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.theme)
        }
        // available breaks the null pattern: it is skipped when true and written only when false.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 12) || !value.available) {
            compositeOutput.encodeBooleanElement(serialDesc, 12, value.available)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 13) || value.minKidAge != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(), value.minKidAge)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 14) || value.maxKidAge != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 14, Int.serializer(), value.maxKidAge)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 15) || value.languageCode != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 15, String.serializer(), value.languageCode)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 16) || value.clusterLabel != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 16, String.serializer(), value.clusterLabel)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 17) || value.clusterName != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 17, String.serializer(), value.clusterName)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 18) || value.clusterShortName != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 18, String.serializer(), value.clusterShortName)
        }
        // isMovie works the other way round from available: it is skipped when false and written
        // only when true.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 19) || value.isMovie) {
            compositeOutput.encodeBooleanElement(serialDesc, 19, value.isMovie)
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 20) || value.curatedCollection != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 20, String.serializer(), value.curatedCollection)
        }
        // isSpooky is a nullable Boolean, so unlike available and isMovie it has three states and
        // is skipped only when null.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 21) || value.isSpooky != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 21, Boolean.serializer(), value.isSpooky)
        }
        // endStructure closes the object opened by beginStructure and has to come after the last
        // element.
        compositeOutput.endStructure(serialDesc)
    }
    /**
     * Elements are handled in the order the decoder yields them, so key order in the input does
     * not matter.
     */
    override fun deserialize(decoder: Decoder): Video {
        // Bit n is set when element n was read, so each bit's value is 1 shl n. Reading id (0) and
        // isMovie (19) gives 1 or 524288 = 524289.
        var bitMask = 0
        var id: String? = null
        var title: String? = null
        var channelName: String? = null
        var thumbnailUrl: String? = null
        var category: String? = null
        var duration: String? = null
        var viewCount: String? = null
        var ageBadge: String? = null
        var badge: String? = null
        var tags: List<String>? = null
        var collection: String? = null
        var theme: String? = null
        // available and isMovie start as false, and that false is what gets passed for them when
        // their keys are absent. Their bits (4096 and 524288) stay clear in that case.
        var available = false
        var minKidAge: Int? = null
        var maxKidAge: Int? = null
        var languageCode: String? = null
        var clusterLabel: String? = null
        var clusterName: String? = null
        var clusterShortName: String? = null
        var isMovie = false
        var curatedCollection: String? = null
        var isSpooky: Boolean? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serialDesc = descriptor
        // Looked up once before the loop; only index 9 takes an entry from it.
        val cachedSerializers = Video.serializers()
        var reading = true
        while (reading) {
            // decodeElementIndex returns DECODE_DONE when no elements remain and otherwise the
            // index of the next element found. Any index without a branch here throws
            // UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                DECODE_DONE -> { reading = false }
                // Each branch passes the current local as the previous value, then ORs in the
                // element's bit. ORing an already set bit changes nothing, so a repeated key
                // leaves the mask as it was.
                0 -> { id = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), id); bitMask = bitMask or 1 }
                1 -> { title = compositeDecoder.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), title); bitMask = bitMask or 2 }
                2 -> { channelName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), channelName); bitMask = bitMask or 4 }
                3 -> { thumbnailUrl = compositeDecoder.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), thumbnailUrl); bitMask = bitMask or 8 }
                4 -> { category = compositeDecoder.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), category); bitMask = bitMask or 16 }
                5 -> { duration = compositeDecoder.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), duration); bitMask = bitMask or 32 }
                6 -> { viewCount = compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), viewCount); bitMask = bitMask or 64 }
                7 -> { ageBadge = compositeDecoder.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), ageBadge); bitMask = bitMask or 128 }
                8 -> { badge = compositeDecoder.decodeNullableSerializableElement(serialDesc, 8, String.serializer(), badge); bitMask = bitMask or 256 }
                9 -> { tags = compositeDecoder.decodeNullableSerializableElement(serialDesc, 9, cachedSerializers[9], tags); bitMask = bitMask or 512 }
                10 -> { collection = compositeDecoder.decodeNullableSerializableElement(serialDesc, 10, String.serializer(), collection); bitMask = bitMask or 1024 }
                11 -> { theme = compositeDecoder.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), theme); bitMask = bitMask or 2048 }
                // The two non-null Booleans use decodeBooleanElement, which takes no previous
                // value and cannot yield null.
                12 -> { available = compositeDecoder.decodeBooleanElement(serialDesc, 12); bitMask = bitMask or 4096 }
                13 -> { minKidAge = compositeDecoder.decodeNullableSerializableElement(serialDesc, 13, Int.serializer(), minKidAge); bitMask = bitMask or 8192 }
                14 -> { maxKidAge = compositeDecoder.decodeNullableSerializableElement(serialDesc, 14, Int.serializer(), maxKidAge); bitMask = bitMask or 16384 }
                15 -> { languageCode = compositeDecoder.decodeNullableSerializableElement(serialDesc, 15, String.serializer(), languageCode); bitMask = bitMask or 32768 }
                16 -> { clusterLabel = compositeDecoder.decodeNullableSerializableElement(serialDesc, 16, String.serializer(), clusterLabel); bitMask = bitMask or 65536 }
                17 -> { clusterName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 17, String.serializer(), clusterName); bitMask = bitMask or 131072 }
                18 -> { clusterShortName = compositeDecoder.decodeNullableSerializableElement(serialDesc, 18, String.serializer(), clusterShortName); bitMask = bitMask or 262144 }
                19 -> { isMovie = compositeDecoder.decodeBooleanElement(serialDesc, 19); bitMask = bitMask or 524288 }
                20 -> { curatedCollection = compositeDecoder.decodeNullableSerializableElement(serialDesc, 20, String.serializer(), curatedCollection); bitMask = bitMask or 1048576 }
                // isSpooky's bit is 2097152 (1 shl 21), the highest one used, so all 22 bits fit
                // in an Int.
                21 -> { isSpooky = compositeDecoder.decodeNullableSerializableElement(serialDesc, 21, Boolean.serializer(), isSpooky); bitMask = bitMask or 2097152 }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE, so the decoder has finished the whole object
        // before Video is built.
        compositeDecoder.endStructure(serialDesc)
        // After the mask, the arguments follow descriptor order, so reordering the elements means
        // reordering this call as well.
        return Video(bitMask, id, title, channelName, thumbnailUrl, category, duration, viewCount, ageBadge, badge, tags, collection, theme, available, minKidAge, maxKidAge, languageCode, clusterLabel, clusterName, clusterShortName, isMovie, curatedCollection, isSpooky)
    }
    /**
     * The descriptor was built with this serializer, and it takes its element descriptors from
     * this array. Entry n must therefore describe element n's type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cachedSerializers = Video.serializers()
        // Entries 12 and 19 are plain Boolean.serializer() because available and isMovie are
        // non-null. Entry 21 is nullable to match isSpooky, and entry 9 wraps
        // Video.serializers()[9] as nullable, like the tags branch.
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, cachedSerializers[9].nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer(), Int.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer(), String.serializer().nullable, Boolean.serializer().nullable)
    }
}
