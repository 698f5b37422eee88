package app.player

import android.view.View
import android.webkit.WebView

/**
 * Destroys a [WebView] when it is detached from the window, unregistering
 * itself first. Attaching does nothing.
 */
class DetachCleanupListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        // Unregistering first means the listener is not kept on a destroyed view. Views that are
        // not WebViews only lose the listener.
        view.removeOnAttachStateChangeListener(this)
        (view as? WebView)?.destroy()
    }
}
