/*
 * One zero-argument function type whose kind picks, on each call, a default value to build or an
 * initialization to trigger. Kinds 0 to 3 build pattern holders, slots and a pattern spec. Kind 5
 * calls Refresher.run, and kinds 23, 24 and 27 read library object fields. Kind 28 checks two web
 * features, and any other kind returns the elapsed realtime clock.
 */
package app.cast.coroutines

// Copies of library code, moved out of LazyDefaultsFactory.kt (R8 merged these lazy initializers with the app's
// kinds, which LazyDefaultsFactory.kt keeps): kinds 0 to 3, the haze library's pattern defaults (dev.chrisbanes.haze,
// not served here); 5, 23, 24 and 27, initializers of library objects under the invented packages `tasks`, `monitor`
// and `screens`; 28, androidx.webkit's WebViewFeature check (not served here). No app code calls them.

import monitor.MonitorLists

import screens.ScreenCounters
import screens.ScreenSets

import tasks.Refresher

import web.WebFeatures

/**
 * One factory type for many lazy defaults; kind selects which value is built on each call, and
 * most branches create a fresh object every time.
 */
class LazyDefaultsFactory(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return PatternHolder()
            1 -> return PatternSlot(10)
            2 -> {
                val defaultSize = PatternDefaults.size
                val contentColor = ColorValues.defaultColor
                // 16 is the sentinel color value, left untouched
                val target = PatternColor(if (contentColor != 16L) ColorValues.withAlpha(ColorValues.alpha(contentColor) * 0.7f, contentColor) else contentColor)
                val size = PatternDefaults.size
                return PatternSpec(contentColor, target, size, 16)
            }
            3 -> return PatternSlot(3)
            5 -> {
                Refresher.run()
                return Unit
            }
            23 -> {
                // Reading these fields only forces their initialization; the value is discarded.
                val items = MonitorLists.items
                return Unit
            }
            24 -> {
                val count = ScreenCounters.count
                return Unit
            }
            27 -> {
                val entries = ScreenSets.entries
                return Unit
            }
            // True only when the platform supports both web features; either one missing disables
            // the combined feature.
            28 -> return WebFeatures.isSupported("DOCUMENT_START_SCRIPT") && WebFeatures.isSupported("WEB_MESSAGE_LISTENER")
            else -> return SystemClock.elapsedRealtime()
        }
    }
}
