package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any subset of fields decodes.
 */
@Serializable
data class WatchListVideoItem(
    val videoId: String? = null,
    val watchedAt: String? = null,
    val eventName: String? = null,
    val watchCount: Int = 0,
    val video: Video? = null,
)
