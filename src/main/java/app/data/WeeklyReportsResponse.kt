package app.data

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to their defaults: a null id, a total of 0 and an empty list.
 */
@Serializable
data class WeeklyReportsResponse(
    val installId: String? = null,
    val total: Int = 0,
    val reports: List<WeeklyReportSummary> = emptyList(),
)
