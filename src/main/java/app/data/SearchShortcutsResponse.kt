package app.data

import kotlinx.serialization.Serializable

/**
 * A response without a shortcuts key decodes to an empty list.
 */
@Serializable
data class SearchShortcutsResponse(
  val shortcuts: List<SearchShortcut> = emptyList(),
)
