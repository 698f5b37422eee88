package app.data

import kotlinx.serialization.Serializable

/**
 * Watch activity split by time of day.
 */
@Serializable(with = ActivityTimeOfDaySerializer::class)
data class ActivityTimeOfDay(
    val morning: Int = 0,
    val afternoon: Int = 0,
    val evening: Int = 0,
    val night: Int = 0,
)
