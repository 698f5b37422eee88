/*
 * Reports an analytics event when a Compose disposable effect is torn down, but only if the user
 * neither signed in nor dismissed the sheet. It then flushes the WebView cookie store.
 */
package app.ui2

import android.webkit.CookieManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.data.EventTracker

class AccountClosedReporter(
    val openedAtMillis: Long,
    val analytics: EventTracker,
    val sourceName: String,
    val sheetId: String,
    val signedInState: MutableState<Boolean>,
    val dismissedState: MutableState<Boolean>,
    val host: MutableState<String>,
    val urlPath: MutableState<String>,
    val pageState: MutableState<String>
) : DisposableEffectResult {
    override fun dispose() {
        if (signedInState.value != true && !dismissedState.value) {
            // secondsOpen uses integer division, so 90,900 ms elapsed gives "90". The path is cut
            // to its first 120 characters.
            val fields = mapOf(
                "source" to sourceName,
                "sheetId" to sheetId,
                "secondsOpen" to ((System.currentTimeMillis() - openedAtMillis) / 1000).toString(),
                "host" to host.value,
                "path" to urlPath.value.take(120),
                "pageState" to pageState.value
            )
            analytics.track("youtube_account_closed_unsigned", fields)
        }
        // The flush runs on every dispose, whether or not an event was sent, so cookies set during
        // the session reach persistent storage.
        CookieManager.getInstance().flush()
    }
}
