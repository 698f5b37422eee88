/*
 * Holds filter-level tables and resolves an allowed count for a level and a minimum duration.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class FilterLevelsResponse(
    val defaultLevel: Int = 5,
    val levels: List<FilterLevel> = emptyList(),
    val defaultMinDurationSeconds: Int = 0,
    val durationStops: List<DurationFilterStop> = emptyList(),
) {
    /**
     * A stop whose minSeconds matches exactly wins, indexed from level 1: [3,5,8] gives 5 for
     * level 2. Otherwise the levels entry is used, or null if none matches.
     */
    fun findValue(level: Int, minSeconds: Int): Int? {
        val stop = durationStops.find { it.minSeconds == minSeconds }
        if (stop != null && level in 1..stop.allowedCountByLevel.size) {
            return stop.allowedCountByLevel[level - 1]
        }
        return levels.find { it.level == level }?.allowedCount
    }
}
