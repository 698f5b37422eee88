package app.cast2

import android.support.v4.media.session.MediaSessionCompat
import app.data.ApiClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.WebSocket

/**
 * Keeps the cast remote-control WebSocket for a sender. Each connection attempt
 * first requests a session token and then opens the socket with it.
 */
class CastSessionManager(
    val api: ApiClient,
    val scope: CoroutineScope,
) {
    val baseUrl: String = "https://api.tvapp.example"

    /**
     * The 8-second ping keeps the socket alive, and a missed pong fails the socket through OkHttp.
     */
    val httpClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .pingInterval(8, TimeUnit.SECONDS)
            .build()

    var deviceId: String? = null
    var pairId: String? = null
    var session: MediaSessionCompat? = null
    var webSocket: WebSocket? = null
    // Bumped on every connection attempt and on disconnect; results of older
    // attempts are ignored.
    @Volatile
    var generation = 0
    // Set by disconnect(); a token request still in flight is then ignored
    // instead of opening a socket.
    var closed = false
    @Volatile
    var connected = false

    // Closes the socket; `closed` makes any in-flight token request be ignored.
    fun disconnect() {
        closed = true
        // Bumping the generation here also drops a result that arrives after a later connect()
        // clears nothing: closed stays true, so every pending mint is ignored from now on.
        generation++
        webSocket?.close(1000, "user")
        webSocket = null
    }

    fun connect(reconnect: Boolean) {
        // All three of deviceId, pairId and session must be set, or nothing happens and the
        // generation is left as it is.
        val id = deviceId ?: return
        val p = pairId ?: return
        val s = session ?: return
        // Invalidate any in-flight attempt's callbacks.
        val mine = ++generation
        scope.launch { mintSessionAndConnect(this@CastSessionManager, mine, s, reconnect, id, p) }
    }

    // Cancels the current socket, if any, and reconnects with a fresh token.
    fun restart() {
        if (deviceId == null || pairId == null || session == null) return
        connected = false
        // cancel() drops the socket at once, without the close handshake that disconnect() sends.
        webSocket?.cancel()
        webSocket = null
        // closed is not reset here, so after disconnect() the new attempt's result is still
        // dropped.
        connect(reconnect = true)
    }

}
