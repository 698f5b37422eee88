/*
 * Reloads the player page in one WebView slot. It clears that slot's two flags and marks its
 * intPair entry -1, loads the page in cast mode if a cast session is active or pending, and then
 * waits through startTimeoutMs with a fixed 12-second limit.
 */
package app.player

import android.webkit.WebView
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cast2.CastSessionManager2

internal class ReloadWebViewAction(
    private val webViews: Array<WebView?>,
    private val runningFlags: SnapshotStateList<Boolean>,
    private val loadPlayerHtml: SnapshotStateList<Boolean>,
    private val htmlPages: AdTimingState,
    private val castSession: CastSessionManager2,
    private val startTimeoutMs: suspend (Int, Long) -> Boolean
) {
    suspend operator fun invoke(
        target: Int,
        url: String,
        timeoutMs: Int
    ): Boolean {
        // An empty slot returns false before any state is reset.
        val webView = this.webViews[target] ?: return false
        this.runningFlags.set(target, false)
        this.loadPlayerHtml.set(target, false)
        // The resets happen before loading, so a failed load leaves the slot marked not running
        // and set to -1.
        this.htmlPages.intPair[target] = -1

        val castActive = this.castSession.sessionActiveFlow.value || this.castSession.isWaitingForCast
        if (!loadPlayerPage(webView, url, castActive, timeoutMs)) {
            return false
        }
        // The 12000 ms limit is fixed here, while timeoutMs only goes to loadPlayerPage.
        return this.startTimeoutMs(target, 12000L)
    }
}
