package app.data

import kotlinx.serialization.Serializable

/**
 * Missing fields decode as a null channel and zero counts.
 */
@Serializable(with = ActivityTopChannelSerializer::class)
data class ActivityTopChannel(
    val channel: String? = null,
    val watchSeconds: Int = 0,
    val playCount: Int = 0,
) {
    /**
     * The form ActivityTopChannelSerializer builds the entry with; every element is optional and
     * its starting value there is its default.
     */
    constructor(seen0: Int, channel: String?, watchSeconds: Int, playCount: Int) : this(channel, watchSeconds, playCount)
}
