/*
 * Converts AllowedVideosResponse to and from any kotlinx.serialization format as ten elements. The
 * descriptor names the elements by index, and childSerializers gives each index its serializer.
 * serialize and deserialize walk those same indices, so all four have to change together. On
 * output, an element is written only when it differs from its default (an empty list for videos,
 * null for the rest) or when the format asks for defaults. On input, an element that never appears
 * falls back to that same default, so a skipped element round-trips unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AllowedVideosResponseSerializer : GeneratedSerializer<AllowedVideosResponse> {

    // Serializers of the list fields; declared before the descriptor, which reads them.
    private val videoListSerializer: KSerializer<List<Video>> = ListSerializer(Video.serializer())
    private val stringListSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

    /**
     * Every element is optional, so a payload with none of these keys still decodes.
     * childSerializers is called here, while the object is being initialized, so the two list
     * serializers above must already hold their values.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.synerel.bombom.data.AllowedVideosResponse") {
            val children = childSerializers()
            element("videos", children[0].descriptor, isOptional = true)
            element("today", children[1].descriptor, isOptional = true)
            // The serial key is new, while the property and local variable are named newVideos;
            // renaming one side does not rename the other.
            element("new", children[2].descriptor, isOptional = true)
            element("suggested", children[3].descriptor, isOptional = true)
            element("otherLanguages", children[4].descriptor, isOptional = true)
            element("didYouMean", children[5].descriptor, isOptional = true)
            element("unavailableShow", children[6].descriptor, isOptional = true)
            element("strictFilterHiddenCount", children[7].descriptor, isOptional = true)
            element("feedSessionId", children[8].descriptor, isOptional = true)
            element("nextCursor", children[9].descriptor, isOptional = true)
        }

    /**
     * Writes elements in index order 0 to 9 and skips any that hold their default, unless the
     * encoder's shouldEncodeElementDefault asks for defaults. For example, with a format that
     * drops defaults, a response holding an empty videos list and nextCursor = 5 writes only
     * nextCursor.
     */
    override fun serialize(encoder: Encoder, value: AllowedVideosResponse) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)

        val videos = value.videos
        // videos is non-nullable, so its default is the empty list and it uses the non-null encode
        // call; the comparison is structural, so any empty list counts as the default and is
        // skipped.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || videos != emptyList<Video>()) {
            output.encodeSerializableElement(serialDesc, 0, videoListSerializer, videos)
        }
        val today = value.today
        // The nullable elements go through the nullable encode call, which writes an explicit null
        // when the encoder asks for defaults and the value is null.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || today != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                1,
                videoListSerializer,
                today
            )
        }
        val newVideos = value.newVideos
        if (output.shouldEncodeElementDefault(serialDesc, 2) || newVideos != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                2,
                videoListSerializer,
                newVideos
            )
        }
        val suggested = value.suggested
        if (output.shouldEncodeElementDefault(serialDesc, 3) || suggested != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                3,
                videoListSerializer,
                suggested
            )
        }
        val otherLanguages = value.otherLanguages
        if (output.shouldEncodeElementDefault(serialDesc, 4) || otherLanguages != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                4,
                videoListSerializer,
                otherLanguages
            )
        }
        val didYouMean = value.didYouMean
        if (output.shouldEncodeElementDefault(serialDesc, 5) || didYouMean != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                5,
                stringListSerializer,
                didYouMean
            )
        }
        val unavailableShow = value.unavailableShow
        if (output.shouldEncodeElementDefault(serialDesc, 6) || unavailableShow != null) {
            // UnavailableShow has its own serializer; childSerializers must list the same one at
            // index 6 so that the descriptor matches what is written here.
            output.encodeNullableSerializableElement(
                serialDesc,
                6,
                UnavailableShow.serializer(),
                unavailableShow
            )
        }
        val strictFilterHiddenCount = value.strictFilterHiddenCount
        if (output.shouldEncodeElementDefault(serialDesc, 7) || strictFilterHiddenCount != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                7,
                Int.serializer(),
                strictFilterHiddenCount
            )
        }
        val feedSessionId = value.feedSessionId
        if (output.shouldEncodeElementDefault(serialDesc, 8) || feedSessionId != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                8,
                String.serializer(),
                feedSessionId
            )
        }
        val nextCursor = value.nextCursor
        if (output.shouldEncodeElementDefault(serialDesc, 9) || nextCursor != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                9,
                Int.serializer(),
                nextCursor
            )
        }
        // endStructure is called only after the last element is written, since it closes the
        // structure opened by beginStructure.
        output.endStructure(serialDesc)
    }

    /**
     * Reads elements in whatever order the decoder reports them, storing each one in its own
     * local, until decodeElementIndex returns DECODE_DONE.
     */
    override fun deserialize(decoder: Decoder): AllowedVideosResponse {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)

        // Every local starts as null so that an absent element stays distinguishable from one that
        // was read; only videos gets a non-null fallback when the result is built.
        var videos: List<Video>? = null
        var today: List<Video>? = null
        var newVideos: List<Video>? = null
        var suggested: List<Video>? = null
        var otherLanguages: List<Video>? = null
        var didYouMean: List<String>? = null
        var unavailableShow: UnavailableShow? = null
        var strictFilterHiddenCount: Int? = null
        var feedSessionId: String? = null
        var nextCursor: Int? = null

        var decoding = true

        while (decoding) {
            // Any index other than DECODE_DONE and 0 to 9 raises UnknownFieldException, so the
            // decoder may only map keys onto the ten elements of descriptor.
            when (val elementIndex = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> decoding = false

                // Each branch passes the value read so far as the previous value, and the returned
                // value replaces the local, so a key that appears twice ends with the later read.
                0 -> videos = input.decodeSerializableElement(
                    serialDesc,
                    0,
                    videoListSerializer,
                    videos
                )

                1 -> today = input.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    videoListSerializer,
                    today
                )

                2 -> newVideos = input.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    videoListSerializer,
                    newVideos
                )

                3 -> suggested = input.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    videoListSerializer,
                    suggested
                )

                4 -> otherLanguages = input.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    videoListSerializer,
                    otherLanguages
                )

                5 -> didYouMean = input.decodeNullableSerializableElement(
                    serialDesc,
                    5,
                    stringListSerializer,
                    didYouMean
                )

                6 -> unavailableShow = input.decodeNullableSerializableElement(
                    serialDesc,
                    6,
                    UnavailableShow.serializer(),
                    unavailableShow
                )

                7 -> strictFilterHiddenCount = input.decodeNullableSerializableElement(
                    serialDesc,
                    7,
                    Int.serializer(),
                    strictFilterHiddenCount
                )

                8 -> feedSessionId = input.decodeNullableSerializableElement(
                    serialDesc,
                    8,
                    String.serializer(),
                    feedSessionId
                )

                9 -> nextCursor = input.decodeNullableSerializableElement(
                    serialDesc,
                    9,
                    Int.serializer(),
                    nextCursor
                )

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        // The structure is closed once the loop has seen DECODE_DONE and before the result is
        // built.
        input.endStructure(serialDesc)
        // Arguments go in element index order. A missing videos becomes an empty list, matching
        // what serialize skips, and every other missing element stays null. Example: input holding
        // only today = [] gives videos = [], today = [] and eight nulls.
        return AllowedVideosResponse(
            videos ?: emptyList(),
            today,
            newVideos,
            suggested,
            otherLanguages,
            didYouMean,
            unavailableShow,
            strictFilterHiddenCount,
            feedSessionId,
            nextCursor
        )
    }

    /**
     * Entry n is the serializer of element n. The nullable wrappers mark elements 1 to 9 as
     * nullable in the descriptor built from this array, while videos alone stays non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            videoListSerializer,
            videoListSerializer.nullable,
            videoListSerializer.nullable,
            videoListSerializer.nullable,
            videoListSerializer.nullable,
            stringListSerializer.nullable,
            UnavailableShow.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable
        )
    }
}
