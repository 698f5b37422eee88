/*
 * A one-argument callback that sends its value to the event tracker according to callbackId. Id 0
 * treats the value as a string map and tracks it as client_error. Any other id treats the value as
 * a destination string and tracks report_share_open_failed with the insights card style.
 */
package app.player

import app.data.EventTracker

class ReportingCallback(
    private val impressionReporter: EventTracker,
    private val callbackId: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (callbackId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val payload = value as Map<String, String?>
                this.impressionReporter.track("client_error", payload)
            }
            else -> {
                // A value that is not a String throws here, and so does null, since the target
                // type is non-null.
                val destination = value as String
                this.impressionReporter.track(
                    "report_share_open_failed",
                    mapOf(Pair("destination", destination), Pair("card_style", "insights")),
                )
            }
        }
    }
}
