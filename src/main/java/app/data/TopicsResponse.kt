package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * All fields default, so an empty object decodes with no topics and nulls.
 */
@Serializable(with = TopicsResponseSerializer::class)
data class TopicsResponse(
    val topics: List<Topic> = emptyList(),
    val sort: String? = null,
    val iconPackUrl: String? = null,
) {
    /**
     * The form TopicsResponseSerializer builds the response with, topics last: bit n of seen0 is set
     * when element n (topics, sort, iconPackUrl) was read.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(seen0: Int, sort: String?, iconPackUrl: String?, topics: List<*>?) : this(
        if (seen0 and 1 != 0) topics as List<Topic> else emptyList(),
        sort,
        iconPackUrl,
    )

    companion object {
        /** Element serializers by index, as TopicsResponseSerializer reads them: topics (0). */
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(TopicSerializer),
            String.serializer(),
            String.serializer(),
        )
    }
}
