package app.util2

import android.webkit.WebView
import app.player.EmbedBridge

// Runs one of several deferred tasks; [kind] selects the task and [payload] is its target.
internal class RunnableTask(private val kind: Int, private val payload: Any) : Runnable {
    override fun run() {
        when (kind) {

            else -> EmbedBridge.recordHideStart(payload as WebView)
        }
    }
}
