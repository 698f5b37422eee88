/*
 * Tears down one kind of resource when a Compose effect is disposed, and kind picks which. It can
 * unregister a launcher, remove a back callback, clear a holder's field, flag an exception as
 * disposed, run a hook, or close a dialog, popup, sheet or input session. A kind with no branch,
 * such as 10, does nothing.
 */
package app.ui.dispatch

import androidx.lifecycle.setViewTreeLifecycleOwner
import app.input.InputSession
import app.lambda.AttachmentHolder
import app.lambda.HttpException
import app.lambda.ListenerHolder
import app.platform.DisposeHook
import app.ui.material.SheetDialog
import app.window.DialogHost
import app.window.PopupHost

// Library disposers copied into ActionRunnable (kinds 0 to 9 and 11), moved out of it; the build takes them from the libraries.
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

            // Setting these fields to null drops the holder's reference to the attached object or
            // listener; nothing else is released.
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
                // removeViewImmediate takes the view out of the window synchronously, so it is
                // gone before dispose returns.
                popup.windowManager.removeViewImmediate(popup)
            }

            9 -> {
                (target as InputSession).stop()
            }

            11 -> {
                // This follows the same order as kind 7: dismiss the sheet, then dispose the
                // composition it showed.
                val dialog = target as SheetDialog
                dialog.dismiss()
                dialog.layout.disposeComposition()
            }

        }
    }
}
