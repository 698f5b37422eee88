/*
 * Listens to one relay WebSocket attempt, tied to the CastSessionManager through connectionToken,
 * which must equal the manager's generation. onOpen cancels sockets whose attempt was replaced.
 * Otherwise it tells the cast owner through post and starts the playback loop on the manager's
 * scope. The message, close and failure callbacks act only on the manager's current webSocket, so
 * late events from older sockets are ignored. On close or failure the manager's socket is cleared,
 * and unless the manager is closed, the listener marks it ready, reports an error or reconnects.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import app.cast2.RelaySession as r_2
import android.util.Log
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class RelayListener(
    val damonCallbacks: Boolean,
    val connectionToken: Int,
    val sessionManager: CastSessionManager,
    val host: r_2,
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        val m = sessionManager
        if (m.closed || connectionToken != m.generation) {
            // This socket belongs to an attempt that a newer one has replaced.
            Log.i(TAG, "relay open for a superseded attempt — dropping it")
            webSocket.cancel()
            return
        }
        Log.i(TAG, "relay open")
        val owner = host.cast
        if (damonCallbacks) {
            owner.post { owner.onRelayOpened() }
        } else {
            val manager = host.relay
            val room = host.room
            owner.post { owner.onRelayOpened(manager, room) }
        }
        m.scope.launch { m.playbackLoop(webSocket) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Only the current socket's messages count; the cast manager reads them on the main thread.
        if (webSocket === sessionManager.webSocket) host.cast.post { host.cast.onReceiverMessage(text) }
    }

    /** The relay hangs up: the close is answered, and the socket is done with once it is closed ([onClosed]). */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (webSocket === sessionManager.webSocket) {
            Log.i(TAG, "relay closed code=$code")
            sessionManager.webSocket = null
            if (!sessionManager.closed) {
                // The checks run in order: active sets ready, paused reports "superseded", then
                // one reconnect with the current generation if over 30 seconds have passed. If a
                // reconnect happened 10 seconds earlier, a code-1006 close reports "closed_1006".
                if (sessionManager.active) {
                    sessionManager.ready = true
                } else if (sessionManager.paused) {
                    host.reportCastError("superseded")
                } else if (System.currentTimeMillis() - sessionManager.lastReconnectAt > 30000L) {
                    // At most one reconnect per 30 seconds.
                    sessionManager.lastReconnectAt = System.currentTimeMillis()
                    val generation = sessionManager.generation
                    Log.i(TAG, "relay hung up (code=$code) — spending one reconnect")
                    sessionManager.scope.launch { sessionManager.reconnect(generation) }
                } else host.reportCastError("closed_$code")
            }
        }
    }

    /**
     * A failure never reconnects. It only sets ready or reports "failed".
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (webSocket === sessionManager.webSocket) {
            Log.i(TAG, "relay failed: ${t.message}")
            sessionManager.webSocket = null
            if (!sessionManager.closed) {
                if (sessionManager.active) {
                    sessionManager.ready = true
                    return
                }
                host.reportCastError("failed")
            }
        }
    }

    private companion object {
        private const val TAG = "GartaniaCast"
    }
}
