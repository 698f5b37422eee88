package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A response without a shortcuts key decodes to an empty list.
 */
@Serializable(with = SearchShortcutsResponseSerializer::class)
data class SearchShortcutsResponse(
  val shortcuts: List<SearchShortcut> = emptyList(),
) {
    /**
     * The form SearchShortcutsResponseSerializer builds the response with: bit 0 of seen0 marks
     * shortcuts read; marker is always null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(seen0: Int, shortcuts: List<*>?, marker: Nothing?) : this(
        if (seen0 and 1 != 0) shortcuts as List<SearchShortcut> else emptyList(),
    )

    companion object {
        /** Element serializers by index, as SearchShortcutsResponseSerializer reads them: shortcuts (0). */
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(SearchShortcutSerializer))
    }
}
