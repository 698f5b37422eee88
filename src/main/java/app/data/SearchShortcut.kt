package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Query and cover have no default, so decoding fails when either key is absent.
 */
@Serializable(with = SearchShortcutSerializer::class)
data class SearchShortcut(
    val query: String,
    val searches: Int = 0,
    val cover: Video,
) {
    /**
     * The form SearchShortcutSerializer builds the value with: bit n of seen0 is set when element
     * n was read; an element not read takes its default, a required one throws
     * MissingFieldException.
     */
    constructor(
        seen0: Int,
        query: String?,
        searches: Int,
        cover: Video?,
    ) : this(
        if (seen0 and 1 != 0) query!! else throw MissingFieldException("query", "com.synerel.bombom.data.SearchShortcut"),
        if (seen0 and 2 != 0) searches else 0,
        if (seen0 and 4 != 0) cover!! else throw MissingFieldException("cover", "com.synerel.bombom.data.SearchShortcut"),
    )

    /** The shortcut tile's names: its cover video and its query as the title. */
    val video get() = cover
    val title get() = query
}
