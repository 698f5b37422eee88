package app.ui2

/** The two tabs of an open weekly report. */
enum class ReportTab { SCREEN_TIME, INSIGHTS }

/** The week before a report's week (first and last day, ISO dates) and the change in minutes against it. */
data class WeekComparison(val previousStart: String, val deltaMinutes: Int, val previousEnd: String)
