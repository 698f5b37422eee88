package app.data

import kotlinx.serialization.Serializable

/**
 * Only totalMinutes lacks a default, so it is the one field a payload must carry.
 */
@Serializable
data class ReportPayload(
    val schemaVersion: Int = 1,
    val weekStart: String? = null,
    val weekEnd: String? = null,
    val timezone: String? = null,
    val totalMinutes: Int,
    val plays: Int = 0,
    val dailyMinutes: List<DailyMinutes> = emptyList(),
    val prevWeekMinutes: Int? = null,
    val deltaMinutes: Int? = null,
    val limit: Limit? = null,
    val lateNightShare: Double = 0.0,
    val educationalMinutes: Int = 0,
    val topCategories: List<ReportCategory> = emptyList(),
    val topChannels: List<ReportChannel> = emptyList(),
    val topShows: List<ReportShow> = emptyList(),
    val meaning: LocalizedText? = null,
    val tip: LocalizedText? = null,
)
