/*
 * Runs after a delay that WebTrackingClient schedules, and chains itself: each run may log one
 * "still" event and then ask the client to schedule the next attempt. The chain stops as soon as
 * the client has posted a newer check, the stop flag is set, the current host and path no longer
 * equal the page, or no delays remain.
 */
package app.ui2

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.data.EventTracker

/**
 * A check [YoutubeAccountUtils.delayedCheckDelays] after the sheet's WebView client reported [page]: while no newer
 * check was scheduled ([requestCode] is still the client's last) and the parent is still on that page, it is logged
 * as "still" with how long the parent has stayed (the delays so far), and the next check follows while delays remain.
 */
internal class DelayedPageCheck(
    private val requestCode: Int,
    private val client: WebTrackingClient,
    private val page: String,
    private val view: WebView,
    private val host: MutableState<String?>,
    private val path: MutableState<String?>,
    private val attempt: Int,
    private val steps: SelectionState,
    private val tracker: EventTracker,
    private val source: String,
    private val sheetId: String,
    private val openedAt: Long,
) : Runnable {
    override fun run() {
        if (requestCode != client.postCounter || ProbeStopFlag.instance()) return
        if ("${host.value}${path.value}" != page) return
        val delays = YoutubeAccountUtils.delayedCheckDelays
        // stayedMs adds up the delays through this attempt; with delays of 2000, 5000 and 10000,
        // attempt 1 reports 7000, and attempt 2, the last, schedules nothing further.
        YoutubeAccountUtils.logPageEvent(
            steps, tracker, source, sheetId, openedAt, host, path, "page", "page:still:$page:$attempt",
            mapOf("nav" to "still", "stayedMs" to delays.take(attempt + 1).sum().toString()),
        )
        if (attempt + 1 < delays.size) client.scheduleDelayedCheck(view, page, attempt + 1)
    }
}
