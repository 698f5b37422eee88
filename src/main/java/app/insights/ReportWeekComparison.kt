/*
 * Holds a week's change in minutes together with that week's start and end labels.
 */
package app.insights

internal data class ReportWeekComparison(
    val deltaMinutes: Int,
    val weekStart: String,
    val weekEnd: String,
)
