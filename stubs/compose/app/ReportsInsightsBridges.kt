// Bridges for ScreenTimeSummaryContent (app.insights), which calls in the lowered form (composer and $changed by hand):
// ScreenComponents.AppIcon(text, colour index, size, modifier, label, composer, changed, $default) is the profiles'
// round avatar, ScreenComponents.ProfileAvatar, with the install's avatar (iconFor) and colour (labelFor); and the
// ReportScreensKt facade's formatMinutes (formatDuration), ReportDetails (the week against the last, ReportSummary)
// and ReportCard (app/ui2/ReportCard.kt).
@file:Suppress("UNCHECKED_CAST")

package app.insights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.PrefsStore
import app.data.ReportPayload
import app.ui.ScreenComponents
import app.ui2.ReportScreensKtNames
import app.ui2.avatarOf
import app.ui2.colorOf

fun PrefsStore.iconFor(key: String): String = avatarOf(key)

fun PrefsStore.labelFor(key: String): Int = colorOf(key)

fun ScreenComponents.AppIcon(text: String, count: Int, size: Float, modifier: Modifier?, label: String?, composer: Composer, changed: Int, default: Int) {
    val content: @Composable () -> Unit = {
        ScreenComponents.ProfileAvatar(text, count, size.dp, if (default and 8 == 0 && modifier != null) modifier else Modifier,
            if (default and 16 == 0) label else null)
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

fun ReportScreensKtNames.formatMinutes(minutes: Int): String = app.ui2.formatDuration(minutes)

fun ReportScreensKtNames.ReportDetails(report: ReportPayload, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { app.ui2.ReportSummary(report) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

fun ReportScreensKtNames.ReportCard(report: ReportPayload, settings: PrefsStore, key: String, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { app.ui2.ReportCard(report, settings, key) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
