package app.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty object decodes to a week-period summary with empty totals
 * and lists.
 */
@Serializable
data class ActivitySummaryResponse(
  val installId: String? = null,
  val period: String = "week",
  val totals: ActivityTotals = ActivityTotals(),
  val previousTotals: ActivityTotals = ActivityTotals(),
  val daily: List<ActivityDailyStat> = emptyList(),
  val timeOfDay: ActivityTimeOfDay = ActivityTimeOfDay(),
  val categories: List<ActivityCategoryStat> = emptyList(),
  val topVideos: List<ActivityTopVideo> = emptyList(),
  val topChannels: List<ActivityTopChannel> = emptyList(),
)
