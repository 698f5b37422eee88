package app.player

import android.webkit.WebView

// Kind 0 registers a kind 1 callback; kind 1 reports an impression when the given view is the current one.
class AdShowingCallback(
    val views: Array<WebView>,
    val adTracker: AdTracker,
    val currentIndex: w0.a1_2,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 swaps the shared callback for a kind 1 instance that captures the same
                // views and tracker.
                adShowingCallback = AdShowingCallback(views, adTracker, currentIndex, 1)
                return AdEffectDisposer(0)
            }
            else -> {
                val view = arg as WebView
                val index = currentIndex.g()
                // Reference equality is used, so only the exact WebView at the current index
                // counts; an index past the array end throws.
                if (view === views[index]) {
                    adTracker.track(AdEventType.IMPRESSION, "dom_ad_showing", null)
                }
                return Unit
            }
        }
    }
}
