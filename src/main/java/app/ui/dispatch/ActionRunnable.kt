package app.ui.dispatch

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.input.InputSession
import app.lambda.AttachmentHolder
import app.lambda.HttpException
import app.lambda.ListenerHolder
import app.media.PlaybackController
import app.platform.DisposeHook
import app.player.EmbedBridge
import app.player.WindDownDelayTracker
import app.player.WindDownSwitch
import app.ui.material.SheetDialog
import app.window.DialogHost
import app.window.PopupHost

/**
 * Cleanup object for a DisposableEffect; kind selects which teardown runs and target must be of
 * the type that kind expects, or the cast fails.
 */
class ActionRunnable(val kind: Int, val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                val launcher = (target as LauncherHolder).launcher
                if (launcher != null) {
                    launcher.unregister()
                } else {
                    // A null launcher here means dispose ran before the register step in
                    // DispatchLambda kind 0 stored it.
                    throw IllegalStateException("Launcher has not been initialized")
                }
            }

            1 -> {
                (target as BackHandlerCallback).remove()
            }

            2 -> {
                (target as PredictiveBackCallback).remove()
            }

            3 -> {
                (target as AttachmentHolder).attached = null
            }

            4 -> {
                (target as ListenerHolder).listener = null
            }

            5 -> {
                (target as HttpException).disposed = true
            }

            6 -> {
                (target as DisposeHook).onDispose.invoke()
            }

            7 -> {
                val dialog = target as DialogHost
                dialog.dismiss()
                // Dismiss first, then tear down the composition the dialog was showing.
                dialog.layout.disposeComposition()
            }

            8 -> {
                val popup = target as PopupHost
                // Composition is disposed and the lifecycle owner cleared before the view leaves
                // the window manager, so nothing recomposes into a detached view.
                popup.disposeComposition()
                popup.setViewTreeLifecycleOwner(null)
                popup.windowManager.removeViewImmediate(popup)
            }

            9 -> {
                (target as InputSession).stop()
            }

            10 -> {
                (target as PlaybackController).release()
            }

            11 -> {
                val dialog = target as SheetDialog
                dialog.dismiss()
                dialog.layout.disposeComposition()
            }

            12 -> {
                val activeSwitch = WindDownDelayTracker.activeSwitch
                val current = activeSwitch.value as WindDownSwitch?
                // Only the owner that registered the switch may drop it
                if (current != null && current.owner === target) {
                    // Cancel the pending job before clearing the switch so it cannot fire against
                    // a dropped switch.
                    WindDownDelayTracker.job?.cancel(null)
                    WindDownDelayTracker.job = null
                    activeSwitch.value = null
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
                // Clear the shared reference before releasing each view, so no caller picks up
                // views being released.
                EmbedBridge.activeViews = null
                val views = target as Array<WebView>
                for (view in views) {
                    EmbedBridge.release(view)
                }
            }
        }
    }
}
