// Bridge: UiCallback's names for app data (package app.cast.coroutines, where UiCallback reads them). Kind 6's
// recommended item is a watch-list entry (WatchListVideoItem): its `views` the times it was watched, its `sortViews` when
// it was last watched. Kind 1 takes the application's preferences store (`prefsStore()`, GartaniaApplication.state) and
// counts the parent-page opens in the parent-zone entry count (the review card's third entry, as DebugPanelLambda checks
// it); kind 14's `code` is the app language's code; kind 18's retry listener is the embed bridge's report sink (the
// client_error payloads it reports once).
package app.cast.coroutines

import app.data.PrefsStore
import app.data.WatchListVideoItem
import app.player.EmbedBridge
import app.player.ReportingCallback
import com.synerel.bombom.GartaniaApplication

val WatchListVideoItem.views: Int get() = watchCount

val WatchListVideoItem.sortViews: String? get() = watchedAt

fun GartaniaApplication.prefsStore(): PrefsStore = state

fun PrefsStore.parentPageOpenCount(): Int = parentZoneEntryCount

fun PrefsStore.setParentPageOpenCount(count: Int) {
    parentZoneEntryCount = count
}

fun PrefsStore.code(): String = appLanguageCode

fun PrefsStore.setCode(code: String) {
    appLanguageCode = code
}

internal var EmbedBridge.retryListener: ReportingCallback?
    get() = reportSink
    set(value) {
        reportSink = value
    }

/** The store's SharedPreferences ("gartania_state"), by the name kind 1 reads the review prompt's keys from. */
val PrefsStore.sharedPreferences: android.content.SharedPreferences get() = prefs
