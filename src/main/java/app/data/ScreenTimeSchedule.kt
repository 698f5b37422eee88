package app.data

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ScreenTimeScheduleSerializer::class)
data class ScreenTimeSchedule(
    val mode: PeriodMode = PeriodMode.EVERYDAY,
    val everydayMinutes: Int = 0,
    // Indexed by DayOfWeek.value % 7: 0 = Sunday, 1 = Monday .. 6 = Saturday.
    val weekdayMinutes: List<Int> = List(7) { 0 },
    val dateOverrides: Map<String, Int> = emptyMap(),
) {
    companion object {
        /** Element serializers by index, as ScreenTimeScheduleSerializer reads them. */
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            PeriodMode.Companion.serializer(),
            Int.serializer(),
            ListSerializer(Int.serializer()),
            MapSerializer(String.serializer(), Int.serializer()),
        )

        /** The largest limit [s] can set on any day: its mode's minutes, or a date override's; 0 when none applies. */
        fun maxLimitMinutes(s: ScreenTimeSchedule): Int =
            ((if (s.mode == PeriodMode.EVERYDAY) listOf(s.everydayMinutes) else s.weekdayMinutes) + s.dateOverrides.values).maxOrNull() ?: 0
    }

    // A date override (keyed by ISO date) takes precedence; negative limits count as 0.
    fun minutesForDate(date: LocalDate = LocalDate.now()): Int {
        // Lookup is by the ISO form of the date, e.g. "2024-03-05"; keys in any other format never
        // match.
        val override = dateOverrides[date.toString()]
        if (override != null) {
            // A negative override does not fall back to the weekly plan; it falls through to the 0
            // below.
            if (override >= 0) return override
        } else {
            val minutes = when (mode) {
                PeriodMode.EVERYDAY -> everydayMinutes
                else -> weekdayMinutes.getOrNull(date.dayOfWeek.value % 7) ?: everydayMinutes
            }
            // A negative weekly or everyday value also yields 0 rather than an error.
            if (minutes >= 0) return minutes
        }
        return 0
    }

    // Any date override counts as a limit, even one set to 0.
    fun hasAnyLimit(): Boolean {
        if (dateOverrides.isNotEmpty()) return true
        if (mode == PeriodMode.EVERYDAY) return everydayMinutes > 0
        return weekdayMinutes.any { it > 0 }
    }

    // Clamps negative values to 0 and pads the weekday list to exactly 7 entries.
    fun normalized(): ScreenTimeSchedule = copy(
        everydayMinutes = everydayMinutes.coerceAtLeast(0),
        weekdayMinutes = List(7) { day -> (weekdayMinutes.getOrNull(day) ?: 0).coerceAtLeast(0) },
        dateOverrides = dateOverrides.mapValues { it.value.coerceAtLeast(0) },
    )

    // Adding an override for a date already present replaces the earlier value.
    fun withDateOverride(minutes: Int, date: String): ScreenTimeSchedule =
        copy(dateOverrides = dateOverrides + (date to minutes.coerceAtLeast(0)))

    /** Whether the schedule limits anything ([hasAnyLimit]): the parent settings' summary is tinted while it does. */
    val enabled: Boolean get() = hasAnyLimit()
}
