package app.data

import kotlinx.serialization.Serializable

/**
 * Query and cover have no default, so decoding fails when either key is absent.
 */
@Serializable
data class SearchShortcut(
    val query: String,
    val searches: Int = 0,
    val cover: Video,
)
