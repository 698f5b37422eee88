package app.data

import kotlinx.serialization.Serializable

/**
 * Both fields default, so an empty object decodes to an empty prefix and list.
 */
@Serializable
data class SearchCompletionsResponse(
    val prefix: String = "",
    val completions: List<SearchCompletion> = emptyList(),
)
