/*
 * A search suggestion's text, with kind defaulting to "word".
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = SearchCompletionSerializer::class)
data class SearchCompletion(
  val text: String,
  val kind: String = "word",
)
