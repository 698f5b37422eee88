/*
 * Runs a cleanup chosen by kind when Compose disposes the effect holding this handle. Kind 10
 * releases a PlaybackController. Kind 12 drops the wind-down switch held by WindDownDelayTracker,
 * but only if this target registered it. Any other kind clears EmbedBridge.activeViews and
 * releases each WebView in the target array.
 */
package app.ui.dispatch

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import app.media.PlaybackController
import app.player.EmbedBridge
import app.player.WindDownDelayTracker
import app.player.WindDownSwitch

class ActionRunnable(val kind: Int, val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            10 -> {
                (target as PlaybackController).release()
            }

            12 -> {
                val activeSwitch = WindDownDelayTracker.activeSwitch
                val current = activeSwitch.value as WindDownSwitch?
                // Only the owner that registered the switch may drop it
                if (current != null && current.owner === target) {
                    // The tracked job is cancelled and nulled before the switch is cleared, so no
                    // job stays tracked once the switch is dropped.
                    WindDownDelayTracker.job?.cancel(null)
                    WindDownDelayTracker.job = null
                    activeSwitch.value = null
                    // Analytics is optional. The drop event reports the switch's surface and its
                    // retarget count as a string.
                    val analytics = WindDownDelayTracker.analytics
                    if (analytics != null) {
                        analytics.track(
                            "wind_down_switch_dropped",
                            mapOf(
                                "surface" to current.surface,
                                "retargets" to current.retargets.toString()
                            )
                        )
                    }
                }
            }

            else -> {
                // The shared view list is cleared before each view in the captured array is
                // released.
                EmbedBridge.activeViews = null
                val views = target as Array<WebView>
                for (view in views) {
                    EmbedBridge.release(view)
                }
            }
        }
    }
}
