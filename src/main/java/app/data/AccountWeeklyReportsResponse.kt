/*
 * Carries a user id, install ids, a total and weekly report summaries; every field has a default.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = AccountWeeklyReportsResponseSerializer::class)
data class AccountWeeklyReportsResponse(
  val userId: String? = null,
  val installIds: List<String> = emptyList(),
  val total: Int = 0,
  val reports: List<WeeklyReportSummary> = emptyList(),
)
