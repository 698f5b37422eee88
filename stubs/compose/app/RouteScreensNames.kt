// Bridge: ComposableRouteBuilder (Kotlin) calls these parent screens in their lowered form (composer last) under the
// names of their Java facades (@file:JvmName("ActivityReportScreen"), @file:JvmName("SubscriptionUi"), whose
// SubscriptionContent is subscriptionScreen to Java), which Kotlin can't name, and the weekly reports screen,
// ReportScreens.kt's ReportsScreen, as ReportsScreen.showReports. Each hands on to the composable.
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore

typealias ActivityReportScreen = ActivityReportScreenNames
typealias SubscriptionUi = SubscriptionUiNames
typealias ReportsScreen = ReportsScreenNames

object ActivityReportScreenNames {
    fun renderActivityScreen(api: ApiClient, prefs: PrefsStore, onOpenWatchHistory: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { renderActivityScreen(api, prefs, onOpenWatchHistory, onClose) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

object SubscriptionUiNames {
    fun subscriptionScreen(api: ApiClient, prefs: PrefsStore, onOpenPaywall: () -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { SubscriptionContent(api, prefs, onOpenPaywall, onClose) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

object ReportsScreenNames {
    /** The reports list of [installId] (null: this install), [weekStart] as the report to open first. */
    fun showReports(
        api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onClose: () -> Unit, onOpenPaywall: () -> Unit,
        weekStart: String?, installId: String?, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = { ReportsScreen(api, prefs, tracker, onClose, onOpenPaywall, weekStart, installId) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
