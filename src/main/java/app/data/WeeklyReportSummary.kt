/*
 * Holds a weekly report summary with a required id and optional install, profile, week, creation
 * and minute totals, encoded by WeeklyReportSummarySerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = WeeklyReportSummarySerializer::class)
data class WeeklyReportSummary(
    val id: String,
    val installId: String? = null,
    val profileId: String? = null,
    val weekStart: String? = null,
    val createdAt: String? = null,
    val totalMinutes: Int? = null,
    val deltaMinutes: Int? = null,
) {
    companion object
}
