/*
 * Runs SummaryCard inside the caller's composition by invoking its composable lambda with the
 * given composer and changed flags.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ReportPayload

/**
 * A weekly report's summary card (ReportScreens' [SummaryCard]: this device's name, the week's total and
 * its comparison with the week before), in the lowered form its caller (MultiActionLambda kind 1) calls it:
 * the report, the prefs and the tracker, then the composer.
 */
fun ReportSummaryCard(report: ReportPayload, prefs: PrefsStore, tracker: EventTracker, composer: Composer, changed: Int) {
    // The key is always prefs.deviceId, so the card describes this device's entry in the report.
    val content: @Composable () -> Unit = { SummaryCard(report, prefs, prefs.deviceId) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
