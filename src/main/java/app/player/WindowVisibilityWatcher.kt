/*
 * Polls the bright-pixel ratio of a visible rectangle, first after 250 ms and then every 150 ms.
 * It calls onVisible the first time the ratio reaches 0.55 and ends with onHidden after two low
 * readings with no passing reading between them.
 */
package app.player

import android.graphics.Rect
import android.view.Window
import kotlinx.coroutines.delay

class WindowVisibilityWatcher(
    val enabled: Boolean,
    val window: Window?,
    val visibleRectProvider: () -> Rect?,
    val onVisible: () -> Unit,
    val onHidden: () -> Unit,
) {
    suspend fun watch() {
        if (!enabled || window == null) return
        var hasBeenVisible = false
        var missCount = 0
        delay(250)
        while (true) {
            val ratio = visibleRectProvider()?.let { WindowHelpers.brightPixelRatio(window, it) }
            // A null rectangle skips the reading without touching missCount. Low readings count
            // even before the first visible one, so onHidden can come without onVisible.
            if (ratio != null) {
                if (ratio >= 0.55f && !hasBeenVisible) {
                    hasBeenVisible = true
                    onVisible()
                }
                if (ratio >= 0.55f) {
                    missCount = 0
                } else {
                    missCount += 1
                    if (missCount >= 2) break
                }
            }
            delay(150)
        }
        onHidden()
    }
}
