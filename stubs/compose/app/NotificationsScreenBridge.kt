// Bridge: ComposableRouteBuilder's kind 7 calls the notifications screen in its lowered form from Kotlin,
// PushPromptGate.NotificationsScreen(api, prefs, onOpenReports, onClose, composer, changed) (onOpenReports a
// NavArgAction, a two-argument function); this hands on to the composable PushPromptGate.NotificationsScreen. It
// stands in the caller's package, app.actions, so that the call needs no import of its own.
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.data.ApiClient
import app.data.PrefsStore
import app.util.PushPromptGate

fun PushPromptGate.Companion.NotificationsScreen(
    api: ApiClient,
    prefs: PrefsStore,
    onOpenReports: (String, String) -> Unit,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = { PushPromptGate.NotificationsScreen(api, prefs, onOpenReports, onClose) }
    @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
}
