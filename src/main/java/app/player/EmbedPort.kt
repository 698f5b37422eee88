/*
 * Wraps one WebMessagePort; each send posts the string as a new WebMessage with no ports attached.
 */
package app.player

import android.webkit.WebMessage
import android.webkit.WebMessagePort

/** The message channel to the embed player page: each message is a JSON string posted to the page. */
class EmbedPort(private val port: WebMessagePort) {
    fun send(message: String) {
        port.postMessage(WebMessage(message))
    }
}
