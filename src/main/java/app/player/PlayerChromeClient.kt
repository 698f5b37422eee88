/*
 * Limits what pages in the player web view may do. Console messages are consumed, new windows are
 * refused and logged as an event, and every permission request is denied.
 */
package app.player

import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.EventTracker as EventLogger
import app.data.Video as VideoItem
import w0.g

class PlayerChromeClient(
    val eventLogger: EventLogger,
    val videos: SnapshotStateList<VideoItem>,
    val currentIndex: w0.a1_2,
) : WebChromeClient() {

    /**
     * Returning true marks the message as handled by this client.
     */
    override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
        return true
    }

    // Popups are never opened; the attempt is only logged.
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // getOrNull gives a null videoId when the index is outside the list, and the event is
        // still logged.
        val videoId = videos.getOrNull(currentIndex.g())?.id
        val params = mapOf(
            "videoId" to videoId,
            "surface" to "player",
            "kind" to "popup",
            "userGesture" to isUserGesture.toString(),
        )
        eventLogger.logEvent("external_navigation_blocked", params)
        // Returning false tells WebView that no window was created, so resultMsg is not used.
        return false
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        request.deny()
    }
}
