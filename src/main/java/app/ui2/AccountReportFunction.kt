/*
 * Invoked as a three-argument function, it tracks each event name only once, attaching source,
 * sheetId, host and the first 120 characters of the path.
 */
package app.ui2

import app.data.EventTracker

class AccountReportFunction(
    val seenKeys: MutableSet<String>,
    val analytics: EventTracker,
    val source: String,
    val sheetId: String,
) : (String, String, String) -> Unit {
    override fun invoke(eventName: String, host: String, path: String) {
        // Events are deduplicated by name alone, so a later call with a different host or path is
        // not reported.
        if (eventName in seenKeys) return
        seenKeys += eventName
        analytics.track(
            eventName,
            mapOf(
                    "source" to source,
                    "sheetId" to sheetId,
                    "host" to host,
                    "path" to path.take(120),
            ),
        )
    }
}
