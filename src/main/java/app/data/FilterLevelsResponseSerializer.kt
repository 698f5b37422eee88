/*
 * Carries a default filter level, the level names, a default minimum duration in seconds and
 * duration stops. A hand-written serializer encodes it. Every element is optional, and the
 * defaults 5, empty, 0 and empty appear three times: in the constructor, in the deserializer's
 * locals and in the serializer's skip checks. The three sets must stay equal, or an omitted field
 * reads back differently. The two list elements go through the companion's serializers array,
 * which is indexed by descriptor element index.
 */
package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/* ----------------------------------------------------------------------------
   FilterLevelsResponse
----------------------------------------------------------------------------- */
@Serializable(with = FilterLevelsResponse.FilterLevelsResponseSerializer::class)
data class FilterLevelsResponse(

    /** Уровень по умолчанию. Если сервер не прислал  — ставим 5. */
    val defaultLevel: Int = 5,

    /** Список уровней. */
    val levels: List<String> = emptyList(),

    /**
     * Минимальная длительность по умолчанию (в секундах).
     * Значение по умолчанию — 0. В серверном JSON может отсутствовать — тогда возьмётся дефолт.
     */
    val defaultMinDurationSeconds: Int = 0,

    /**
     * Стоп-точки длительности (секунды).
     * В серверном JSON может отсутствовать — тогда используется пустой список.
     */
    val durationStops: List<Int> = emptyList()

) {
    // Сериализаторы полей-списков; для простых полей — null.
    companion object {
        /**
         * Only slots 1 and 3 are read, with !! and a cast, so each list serializer must sit at the
         * index of its descriptor entry.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            null,                         // defaultLevel -> обычный сериализатор Int
            ListSerializer(String.serializer()),                   // levels
            null,
            ListSerializer(Int.serializer()),
        )
    }

    /**
     * The suppression covers the casts from the star-typed array entries to concrete list
     * serializers.
     */
    @Suppress("UNCHECKED_CAST")
    object FilterLevelsResponseSerializer : KSerializer<FilterLevelsResponse> {
        /**
         * Because all four elements are optional, an empty JSON object decodes to level 5, no
         * levels, 0 seconds and no stops.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "com.synerel.bombom.data.FilterLevelsResponse"
        ) {
            element<Int>("defaultLevel", isOptional = true)
            element<List<String>>("levels", isOptional = true)
            element<Int>("defaultMinDurationSeconds", isOptional = true)
            element<List<Int>>("durationStops", isOptional = true)
        }

        override fun deserialize(decoder: Decoder): FilterLevelsResponse =
            decoder.decodeStructure(descriptor) {
                var defaultLevel = 5
                var levels = emptyList<String>()
                var defaultMinDurationSeconds = 0
                var durationStops = emptyList<Int>()

                // Elements may come in any order; each index overwrites its local, and an unknown
                // index throws UnknownFieldException.
                while (true) when (val index = decodeElementIndex(descriptor)) {
                    0 -> defaultLevel = decodeIntElement(descriptor, 0)
                    // The current list is passed as the previous value; on a fresh decode that is
                    // the empty default.
                    1 -> levels = decodeSerializableElement(
                        descriptor, 1, serializers[1]!! as KSerializer<List<String>>, levels
                    )

                    2 -> defaultMinDurationSeconds = decodeIntElement(descriptor, 2)

                    3 -> durationStops = decodeSerializableElement(
                        descriptor, 3, serializers[3]!! as KSerializer<List<Int>>, durationStops
                    )

                    DECODE_DONE -> break
                    else        -> throw UnknownFieldException(index)
                }

                // Elements never seen keep the defaults set above.
                FilterLevelsResponse(defaultLevel, levels, defaultMinDurationSeconds, durationStops)
            }

        override fun serialize(encoder: Encoder, value: FilterLevelsResponse) =
            encoder.encodeStructure(descriptor) {
                // Example: with defaults not encoded, level 5 writes nothing and the reader
                // restores 5, while level 7 is written.
                if (shouldEncodeElementDefault(descriptor, 0) || value.defaultLevel != 5)
                    encodeIntElement(descriptor, 0, value.defaultLevel)

                // The comparison uses list equality, so any empty list is skipped, not only the
                // emptyList instance.
                if (shouldEncodeElementDefault(descriptor, 1) || value.levels != emptyList<String>())
                    encodeSerializableElement(
                        descriptor, 1, serializers[1]!! as KSerializer<List<String>>, value.levels
                    )

                if (shouldEncodeElementDefault(descriptor, 2) || value.defaultMinDurationSeconds != 0)
                    encodeIntElement(descriptor, 2, value.defaultMinDurationSeconds)

                if (shouldEncodeElementDefault(descriptor, 3) || value.durationStops != emptyList<Int>())
                    encodeSerializableElement(
                        descriptor, 3, serializers[3]!! as KSerializer<List<Int>>, value.durationStops
                    )
            }
    }
}
