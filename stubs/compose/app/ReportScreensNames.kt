// Bridge: Kotlin callers (ReportScreenContent) name the Java facade of app/ui2/ReportScreens.kt, ReportScreensKt, which
// Kotlin can't name, and call in the lowered form (composer and $changed by hand) its ReportItemCard as ReportListItem
// and its WatchHistoryScreen as the five-argument ReportsScreen (the watch history: api, prefs, onVideoTap,
// onOpenPaywall, onClose, as AuthCallbackEffect calls WatchHistoryScreen). Each hands on to the composable.
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.ApiClient
import app.data.PrefsStore
import app.data.WatchListVideoItem
import app.data.WeeklyReportSummary

typealias ReportScreensKt = ReportScreensKtNames

object ReportScreensKtNames {
    fun ReportListItem(item: WeeklyReportSummary, isNew: Boolean, prefs: PrefsStore, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ReportItemCard(item, isNew, prefs, onClick) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    fun ReportsScreen(api: ApiClient, prefs: PrefsStore, onVideoTap: (Any?, Any?) -> Any?, onOpenPaywall: () -> Unit,
        onClose: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            WatchHistoryScreen(api, prefs, { video: WatchListVideoItem, installId: String -> onVideoTap(video, installId) }, onOpenPaywall, onClose)
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
