package app.player

import android.webkit.WebView
import w0.g

// Kind 0 registers a kind 1 callback; kind 1 reports an impression when the given view is the current one.
class AdShowingCallback(
    val views: Array<WebView>,
    val adTracker: AdImpressionReporter,
    val currentIndex: w0.a1_2,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 swaps the shared callback for a kind 1 instance that captures the same
                // views and tracker.
                EmbedBridge.eventLogger = AdShowingCallback(views, adTracker, currentIndex, 1)
                return ResetAction(0)
            }
            else -> {
                val view = arg as WebView
                val index = currentIndex.g()
                // Reference equality is used, so only the exact WebView at the current index
                // counts; an index past the array end throws.
                if (view === views[index]) {
                    adTracker.reportImpression(AdEventType.IMPRESSION, "dom_ad_showing", null)
                }
                return Unit
            }
        }
    }
}
