/*
 * Wraps the summary content for one report, its settings and install key in ContentContainer. The
 * unchecked cast requires that content object to be a composable function with no parameters.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.data.AppSettings
import app.data.ReportPayload
import app.insights.ScreenTimeSummaryContent

/** A week's screen-time summary for the install [key] (ScreenTimeSummaryContent kind 0) in the reports' card. */
@Composable
@Suppress("UNCHECKED_CAST")
fun ReportCard(report: ReportPayload, settings: AppSettings, key: String) {
    ContentContainer(ScreenTimeSummaryContent(report, settings, key, 0) as @Composable () -> Unit)
}
