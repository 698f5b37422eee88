package app.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are snake_case; absent counts decode as zero, and date may be null.
 */
@Serializable
data class ActivityDailyStat(
    val date: String? = null,
    @SerialName("watch_seconds") val watchSeconds: Int = 0,
    @SerialName("play_count") val playCount: Int = 0,
)
