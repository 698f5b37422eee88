package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any subset of fields decodes.
 */
@Serializable(with = WatchListVideoItemSerializer::class)
data class WatchListVideoItem(
    val videoId: String? = null,
    val watchedAt: String? = null,
    val eventName: String? = null,
    val watchCount: Int = 0,
    val video: Video? = null,
) {
    /**
     * The form WatchListVideoItemSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        videoId: String?,
        watchedAt: String?,
        eventName: String?,
        watchCount: Int,
        video: Video?,
    ) : this(
        if (seen0 and 1 != 0) videoId else null,
        if (seen0 and 2 != 0) watchedAt else null,
        if (seen0 and 4 != 0) eventName else null,
        if (seen0 and 8 != 0) watchCount else 0,
        if (seen0 and 16 != 0) video else null,
    )
}
