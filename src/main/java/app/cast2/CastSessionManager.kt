package app.cast2

import app.data.ApiClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject

/**
 * Keeps the cast remote-control WebSocket for a sender. Each connection attempt
 * first requests a session token and then opens the socket with it.
 */
class CastSessionManager(
    val api: ApiClient,
    val scope: CoroutineScope,
) {
    val baseUrl: String = ApiClient.defaultBaseUrl()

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
    var session: RelaySession? = null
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

    /** Opens the relay again after it dropped while the app was away (LifecycleCallbacks, on resume). */
    fun connect() = connect(reconnect = true)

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

    /** Set while a cast session plays over the relay: a socket that drops is then only marked [ready] for the next resume. */
    var active = false
    // Set when the socket dropped while [active]: the app reconnects it when it comes back.
    var ready = false
    // Set while the sender stepped back (another sender took the TV): a drop then ends the session.
    var paused = false
    // When the last reconnect was spent (ms), at most one each 30 s.
    var lastReconnectAt = 0L

    /** Opens the relay socket at [url] for attempt [generation]; a stale attempt opens nothing. */
    fun connect(url: String, generation: Int, reconnect: Boolean, session: RelaySession) {
        if (closed || generation != this.generation) return
        val request = Request.Builder().url(url).build()
        // A reconnect only tells the session the relay is back; a first open hands it this manager and the room.
        webSocket = httpClient.newWebSocket(request, RelayListener(reconnect, generation, this, session))
    }

    /** Spends one reconnect, unless a newer attempt or a disconnect came first. */
    suspend fun reconnect(generation: Int) {
        if (closed || generation != this.generation) return
        restart()
    }

    /**
     * While [ws] is the open socket: the relay is connected, and the receiver is asked for its
     * state every 5 s, so the sender's controls follow the TV.
     */
    suspend fun playbackLoop(ws: WebSocket) {
        connected = true
        while (!closed && ws === webSocket) {
            ws.send(JSONObject().put("v", 1).put("type", "query").toString())
            delay(5000L)
        }
        connected = false
    }

    // The relay as the cast sheet's route connect sets it up for a new pair (app.actions.HomeSection kind 3).

    /** Whether the relay was stopped ([closed]): nothing opens while it is. */
    var stopped: Boolean
        get() = closed
        set(value) {
            closed = value
        }

    /** Whether the relay socket is open and polled ([connected]). */
    var opened: Boolean
        get() = connected
        set(value) {
            connected = value
        }

    /** Set once the TV answered on this relay; a connect for a new pair clears it. */
    var peerJoined = false

    /** When the TV's last message came over this relay (ms); 0 before any. */
    var lastMessageAtMs = 0L

    /** Set while a dropped relay is being opened again. */
    var retrying = false

    /** The parent's token the relay's session is minted with. */
    var token: String? = null

    /** Run as the relay opens, before its session is minted: it wires the relay to the cast session. */
    var onOpen: (() -> Unit)? = null

    /** Opens the relay ([connect]); [onOpen] runs first. */
    fun open(reconnect: Boolean) {
        onOpen?.invoke()
        connect(reconnect)
    }

    /** Closes the relay ([disconnect]). */
    fun close() = disconnect()
}
