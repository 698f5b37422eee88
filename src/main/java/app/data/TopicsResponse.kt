package app.data

import kotlinx.serialization.Serializable

/**
 * All fields default, so an empty object decodes with no topics and nulls.
 */
@Serializable
data class TopicsResponse(
    val topics: List<Topic> = emptyList(),
    val sort: String? = null,
    val iconPackUrl: String? = null,
)
