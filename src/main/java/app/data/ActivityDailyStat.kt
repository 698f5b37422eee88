package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are snake_case; absent counts decode as zero, and date may be null.
 */
@Serializable(with = ActivityDailyStatSerializer::class)
data class ActivityDailyStat(
    val date: String? = null,
    @SerialName("watch_seconds") val watchSeconds: Int = 0,
    @SerialName("play_count") val playCount: Int = 0,
) {
    /**
     * The form ActivityDailyStatSerializer builds the stat with, the seen mask after date; every
     * element is optional and its starting value there is its default.
     */
    constructor(date: String?, seen0: Int, watchSeconds: Int, playCount: Int) : this(date, watchSeconds, playCount)
}
