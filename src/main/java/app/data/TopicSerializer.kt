/*
 * Reads and writes Topic, which has six nullable values that are all optional in the descriptor
 * and all default to null. Indices 0 to 5 line up across the descriptor, childSerializers, the
 * decode branches and the encode calls, so adding or reordering a property means editing all four
 * together. Decoding reads whichever elements are present, in any order, and leaves the rest null.
 * Encoding writes an element only when it is non-null or the format asks for defaults, so a null
 * omitted on encode returns as null on decode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TopicSerializer : GeneratedSerializer<Topic> {
    /**
     * Every element is marked optional because deserialize gives each one a null fallback and
     * never requires any of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.synerel.bombom.data.Topic",
        generatedSerializer = this,
        elementsCount = 6
    ).apply {
        addElement("clusterLabel", isOptional = true)
        addElement("name", isOptional = true)
        addElement("shortName", isOptional = true)
        addElement("iconDataUrl", isOptional = true)
        addElement("allowedVideoCount", isOptional = true)
        addElement("averageEntertainingScore", isOptional = true)
    }

    /**
     * Each entry is wrapped with nullable to match the decodeNullableSerializableElement calls.
     * That way an explicit null in the input is accepted for any element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Double.serializer().nullable
        )
    }

    /**
     * Unlike ParentChannelAddResponseSerializer and SearchCompletionSerializer, nothing is
     * required here. An empty object decodes to a Topic with all six values null.
     */
    override fun deserialize(decoder: Decoder): Topic {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        // Each local starts null and stays null if its element never appears. That null is also
        // the value the constructor receives.
        var localClusterLabel: String? = null
        var localName: String? = null
        var localShortName: String? = null
        var localIconDataUrl: String? = null
        var localAllowedVideoCount: Int? = null
        var localAverageEntertainingScore: Double? = null
        var decoding = true
        // The loop ends only on DECODE_DONE. An index outside 0 to 5 throws UnknownFieldException
        // from the else branch.
        while (decoding) {
            when (val elementIndex =
                compositeDecoder.decodeElementIndex(serialDescriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false

                // Each branch reassigns its local, so when a key repeats, the last value read is
                // kept.
                0 ->
                    localClusterLabel =
                        compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor,
                            0,
                            String.serializer(),
                            localClusterLabel
                        )

                1 ->
                    localName =
                        compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor,
                            1,
                            String.serializer(),
                            localName
                        )

                2 ->
                    localShortName =
                        compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor,
                            2,
                            String.serializer(),
                            localShortName
                        )

                3 ->
                    localIconDataUrl =
                        compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor,
                            3,
                            String.serializer(),
                            localIconDataUrl
                        )

                // allowedVideoCount is read through the Int serializer, and
                // averageEntertainingScore below through the Double serializer. Both keep null,
                // not 0, as the value for an absent element.
                4 ->
                    localAllowedVideoCount =
                        compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor,
                            4,
                            Int.serializer(),
                            localAllowedVideoCount
                        )

                5 ->
                    localAverageEntertainingScore =
                        compositeDecoder.decodeNullableSerializableElement(
                            serialDescriptor,
                            5,
                            Double.serializer(),
                            localAverageEntertainingScore
                        )

                else -> throw UnknownFieldException(
                    elementIndex
                )
            }
        }
        // The structure is closed only after DECODE_DONE and before the Topic is built.
        compositeDecoder.endStructure(serialDescriptor)
        // No fallbacks are needed, since every property is nullable and null is the default for
        // each.
        return Topic(
            clusterLabel = localClusterLabel,
            name = localName,
            shortName = localShortName,
            iconDataUrl = localIconDataUrl,
            allowedVideoCount = localAllowedVideoCount,
            averageEntertainingScore = localAverageEntertainingScore
        )
    }

    /**
     * Each of the six blocks asks shouldEncodeElementDefault about its own index. It writes its
     * value when that returns true or the value is non-null. With defaults off, a Topic with only
     * name set writes a single name element.
     */
    override fun serialize(encoder: Encoder, value: Topic) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Null defaults are only written when the format asks for defaults.
        val endStructure =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                0
            )
        // When defaults are requested, a null clusterLabel is still written, as an explicit null,
        // through encodeNullableSerializableElement.
        if (endStructure || value.clusterLabel != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                0,
                String.serializer(),
                value.clusterLabel
            )
        }
        val endStructure2 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                1
            )
        if (endStructure2 || value.name != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                1,
                String.serializer(),
                value.name
            )
        }
        val endStructure3 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                2
            )
        if (endStructure3 || value.shortName != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                2,
                String.serializer(),
                value.shortName
            )
        }
        val endStructure4 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                3
            )
        if (endStructure4 || value.iconDataUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                3,
                String.serializer(),
                value.iconDataUrl
            )
        }
        val endStructure5 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                4
            )
        // A count of 0 is not the default here, so it is written; only null is skipped.
        if (endStructure5 || value.allowedVideoCount != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                4,
                Int.serializer(),
                value.allowedVideoCount
            )
        }
        val endStructure6 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                5
            )
        // A score of 0.0 is likewise written, since only null counts as the default.
        if (endStructure6 || value.averageEntertainingScore != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                5,
                Double.serializer(),
                value.averageEntertainingScore
            )
        }
        // Closes the structure after the sixth element, matching beginStructure at the top.
        compositeEncoder.endStructure(serialDescriptor)
    }
}
