/*
 * Running it only writes a warning that names the request's sequence; the view and the pending
 * request are left as they were.
 */
package app.player

import android.util.Log
import android.webkit.WebView

/**
 * Posted by EmbedBridge.sendMini for request [sequence] on [view]; it runs only when no later
 * request or release cancelled it within MINI_ACK_TIMEOUT_MS, and logs the missing acknowledgement.
 */
internal class MiniTimeoutRunnable(private val sequence: Int, private val kind: Int, private val view: WebView) : Runnable {
    override fun run() {
        Log.w("BombomEmbed", "mini ack timeout seq=$sequence")
    }
}
