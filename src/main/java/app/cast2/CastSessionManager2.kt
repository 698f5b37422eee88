/*
 * Keeps the state of casting a play queue to a TV over two transports: a relay WebSocket to a
 * paired TV and the Cast framework's sessions. UI calls such as connect, connectRoute, loadVideo
 * and setQueue go out to the receiver as JSON messages through send. Answers come back through
 * onReceiverMessage, onRelayOpened and the framework callbacks startSession and scheduleRecall,
 * which all write the MutableStateFlows the UI collects. sessionActiveFlow is the shared switch
 * that most probes, plans and recalls check, while forgetDevice resets the chosen device's fields
 * together. Leaving the app stores a relay pair in preferences (requestRejoin) and coming back
 * reconnects it (refreshSession), with coroutines and delayed recalls running on the main thread.
 */
package app.cast2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.data.NearbyTv
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.data.EventTracker
import app.data.Video
import app.data.fetchTvlinkPairs
import app.pairing.TvPairing
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.WebSocket
import org.json.JSONObject

/**
 * The app's cast and play-queue manager (GartaniaApplication.cast): the video that plays now with the queue
 * that follows it, whether the queue may move on by itself, and the log of cast events.
 */
class CastSessionManager2(val analytics: EventTracker) {
    /** The video that plays now, at the head of the queue; null when nothing plays. */
    var upcomingQueueVideo: Video? = null

    /** The videos that follow [upcomingQueueVideo], in order. */
    var upcomingQueue: List<Video> = emptyList()

    /** Set when the child takes the player back (the bar tap), so the queue no longer advances by itself. */
    var autoAdvanceBlocked = false

    /** Logs a cast event and sends it with its properties to the app's analytics. */
    fun logEvent(name: String, params: Map<String, String?>) {
        // The params map may hold null values; it goes unchanged to both the log line and the
        // tracker.
        Log.i("GartaniaCast", "event $name $params")
        analytics.track(name, params)
    }

    /** Whether a cast session is up, so the TV plays instead of the player; false until one starts. */
    val sessionActiveFlow = MutableStateFlow(false)

    /** [sessionActiveFlow] as a State, read by the player's handlers as they act; the player chrome collects the flow itself. */
    val isCasting: State<Boolean> = object : State<Boolean> {
        // The getter reads the flow on every access, so the value is current when read, but it is
        // not a snapshot state object, so a composable reading it is not invalidated when the flow
        // changes.
        override val value: Boolean get() = sessionActiveFlow.value
    }

    /** Set while a session is being joined and not yet up. */
    var isWaitingForCast = false

    /** What the receiver reports it plays, and where. */
    val remoteMediaState = MutableStateFlow(RemoteMedia())
    /**
     * A read-only view of remoteMediaState; onReceiverMessage is the only writer shown here.
     */
    val remoteMedia: StateFlow<RemoteMedia> get() = remoteMediaState

    /** The TV-link socket that carries the messages to the receiver; null while none is open. */
    var socket: WebSocket? = null

    /** A load held back until the receiver reports its state, the last load sent, and whether one is on its way. */
    var heldLoad: LoadRequest? = null
    /**
     * onReceiverMessage compares each reported video with this request's id to tell whether the TV
     * moved on by itself, and queueContentLoad falls back to it when nothing is held.
     */
    var lastLoadRequest: LoadRequest? = null
    /**
     * Set by loadVideo and queueContentLoad, cleared by cancelPendingLoads.
     */
    var loadInFlight = false

    /** The receiver's progress reports: the video they were last about. */
    val progressTracker = ProgressTracker()

    /** The job that polls the receiver's status while casting. */
    var statusJob: Job? = null

    /**
     * Same as logEvent, under a shorter name.
     */
    fun log(name: String, params: Map<String, String?>) = logEvent(name, params)

    /** Drops the load that is on its way, so no answer to it starts playback. */
    fun cancelPendingLoads() {
        // Clearing lastLoadRequest also stops onReceiverMessage from marking carried videos,
        // because that check needs a sent id, and it leaves queueContentLoad only heldLoad to fall
        // back on.
        loadInFlight = false
        lastLoadRequest = null
    }

    /** Seeks the receiver to [seconds]. */
    fun seekTo(seconds: Int) {
        // Every message carries "v": 1 and a "type". No range check happens here; onPromptClosed
        // clamps its percent before calling.
        send(JSONObject().put("v", 1).put("type", "seek").put("seconds", seconds))
    }

    /** Sends a message to the receiver over the relay's socket. */
    fun send(message: JSONObject) {
        // With no socket the message is dropped without notice. The Boolean from WebSocket.send
        // (false once the socket is closing or its queue is full) is ignored, unlike in
        // sendContinuationPlan.
        socket?.send(message.toString())
    }

    /** Pauses the receiver. */
    fun pause() {
        send(JSONObject().put("v", 1).put("type", "pause"))
    }

    /** Resumes the receiver; [source] names the control that asked. */
    fun play(source: String) {
        // The source string travels with the message; the overloads below pass "cast_controls" or
        // "cast_dialog".
        send(JSONObject().put("v", 1).put("type", "play").put("source", source))
    }

    class LoadRequest(val videoId: String, val startTimeSeconds: Int, val title: String?)

    class ProgressTracker {
        var lastVideoId: String? = null
    }

    // The cast UI's side (the sheet, the bars, the player's cast controls) and the recovery tasks
    // that watch the session: the app's cast view model.

    /** The application, for the media router and the network checks; GartaniaApplication sets it as it makes this manager. */
    var application: Context? = null

    /**
     * Created on first use. Bound to the main looper, so posted and delayed work, including
     * scheduleRecall's recall, runs on the main thread whichever thread posts it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The scope the recovery tasks run in, on the main thread. */
    val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    /** Runs [work] on the main thread. */
    fun post(work: Runnable) {
        mainHandler.post(work)
    }

    /**
     * Another name for sessionActiveFlow; writes through it change the same flow.
     */
    val sessionActive: MutableStateFlow<Boolean> get() = sessionActiveFlow

    /** The name of the route chosen, while it connects and once it is up; null when none is. */
    val routeFlow = MutableStateFlow<String?>(null)

    /** The device chosen, and the TV-link device id when the TV was reached over the relay. */
    var connectedDevice: CastDevice? = null
    /**
     * connectNearbyTv sets it to the TV's code and onRelayOpened to the relay room. refresh treats
     * it being set with no relay left as a session that ended, and requestRejoin stores it as the
     * pair to rejoin.
     */
    var relayDeviceId: String? = null

    /** When the last connection failed (elapsed ms), cleared 10 s later by [SilenceWatchdog]; null when none did. */
    val errorState = MutableStateFlow<Long?>(null)
    /**
     * Read-only view of errorState.
     */
    val errorFlow: StateFlow<Long?> get() = errorState

    /** Why the receiver can't be reached, as the hint under the controls tells it. */
    val errorCodeState = MutableStateFlow<ReceiverErrorCode?>(null)
    val errorCodeFlow: StateFlow<ReceiverErrorCode?> get() = errorCodeState

    /** What the receiver last reported: the video, its player state and the position. */
    val playbackState = MutableStateFlow(PlaybackStatus())
    val playbackStateFlow: StateFlow<PlaybackStatus> get() = playbackState

    /** The title of the video sent to the TV. */
    val titleFlow = MutableStateFlow<String?>(null)

    /** The cast routes the media router found, and the receivers known otherwise (nearby TVs). */
    val routesFlow = MutableStateFlow<List<CastDevice>>(emptyList())
    /**
     * Filled by showPairs with "tvlink:" devices; connectRoute searches it after routesFlow.
     */
    val receiversFlow = MutableStateFlow<List<CastDevice>>(emptyList())

    /** The queue as the sheet lists it. */
    val queueFlow = MutableStateFlow<List<Video>>(emptyList())

    /** A cast device to offer in the bar while nothing is cast; null when none is found. */
    val suggestedDeviceFlow = MutableStateFlow<String?>(null)

    /** When the receiver was last heard from (elapsed ms); 0 before it ever was. */
    var lastReceiverMessageAt = 0L

    /** Run once a session is up (the player hands its video over). */
    var onSessionStarted: (() -> Unit)? = null

    /** Loads are held until the receiver reports its state, for at most 3 s ([holdTimeoutJob]). */
    var holdingLoads = false
    /**
     * holdLoads replaces it after cancelling the previous one; writeFlowValue cancels it.
     */
    var holdTimeoutJob: Job? = null

    /** The job that retries a rejoin every 30 s after the network came back; null when none runs. */
    var rejoinRetryJob: Job? = null

    /** The receiver's telemetry: when it was last asked for. */
    val telemetryState = MutableStateFlow(0L)

    /**
     * Created at the first startDiscovery and kept afterwards, so stopDiscovery removes the same
     * object that was added.
     */
    private var routeCallback: CastRouteCallback? = null

    private val routeSelector: MediaRouteSelector by lazy {
        // Matches only routes that can run the default media receiver application.
        MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
            .build()
    }

    /**
     * A null application or a throw from getInstance gives null, and every router use below then
     * does nothing.
     */
    private fun router(): MediaRouter? = application?.let { runCatching { MediaRouter.getInstance(it) }.getOrNull() }

    /** Starts looking for cast devices while the device sheet shows. */
    fun startDiscovery() {
        // No router, no discovery: the route lists stay as they are.
        val router = router() ?: return
        val callback = routeCallback ?: CastRouteCallback(this).also { routeCallback = it }
        // The discovery flag asks the router to scan actively for as long as the callback stays
        // added.
        router.addCallback(routeSelector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        // Fills the lists at once from routes the router already knows, without waiting for the
        // first callback.
        onRoutesChanged()
    }

    fun stopDiscovery() {
        // Nothing to remove when discovery never started; the callback is kept for the next start.
        val callback = routeCallback ?: return
        router()?.removeCallback(callback)
    }

    /** Lists the cast routes the router knows now; the first one is offered in the bar. */
    fun onRoutesChanged() {
        val router = router() ?: return
        // Drops the default route (the phone itself), disabled routes and routes the selector does
        // not match. Example: default, enabled "Lounge", disabled "Den" gives ["Lounge"] and
        // suggests "Lounge"; an empty result sets the suggestion to null.
        val routes = router.routes
            .filter { !it.isDefault && it.isEnabled && it.matchesSelector(routeSelector) }
            .map { CastDevice(it.id, it.name) }
        routesFlow.value = routes
        suggestedDeviceFlow.value = routes.firstOrNull()?.name
    }

    /** Connects to [device]: selects its route; the session is up once the receiver answers. */
    fun connect(device: CastDevice) {
        // Logged first, while the device's name is at hand.
        logEvent("connect_start", mapOf("device" to device.name))
        connectedDevice = device
        routeFlow.value = device.name
        // A new attempt drops the last attempt's error hint before the connect goes on.
        errorCodeState.value = null
        isWaitingForCast = true
        // Only a route the router lists under the same id is selected; TV-link devices are usually
        // not among them, so they rely on the relay below.
        router()?.let { router -> router.routes.firstOrNull { it.id == device.id }?.let { router.selectRoute(it) } }
        // Example: id "tvlink:p1" opens the relay for pair "p1"; a plain route id opens no relay.
        if (device.id.startsWith("tvlink:")) openRelay(device.id.removePrefix("tvlink:"))
        // A RecoveryTask of kind 0 starts on every connect, whichever transport is used.
        scope.launch { RecoveryTask(0, this@CastSessionManager2).run() }
    }

    /** The relay [openRelay] started and that has not opened yet; null when none waits. */
    private var pendingRelay: CastSessionManager? = null

    /** Opens the TV link's relay to the TV paired as [pairId]: a session token, then the socket; the session is up once it opens. */
    private fun openRelay(pairId: String) {
        // Returns without effect when the application is not the app's own class, leaving
        // isWaitingForCast as connect set it.
        val app = application as? com.synerel.bombom.GartaniaApplication ?: return
        // The open relay and any still-pending one are disconnected first, so only the new relay
        // can go on to open.
        relayConnection.value?.disconnect()
        pendingRelay?.disconnect()
        val relay = CastSessionManager(app.api, scope)
        // Kept until onRelayOpened(manager, room) sees this same instance open, or
        // cancelConnecting or disconnect drop it.
        pendingRelay = relay
        relay.deviceId = app.state.deviceId
        relay.pairId = pairId
        // The relay session is made before connect(false), so it already exists when the socket
        // opens; relaySession is set at the same time.
        relay.session = RelaySession(this, relay, pairId).also { relaySession = it }
        relay.connect(false)
    }

    /** Connects to a TV that the TV link found nearby, by its code. */
    fun connectNearbyTv(tv: NearbyTv) {
        logEvent("connect_nearby_tv", mapOf("platform" to tv.platform))
        // Only state is set here: no route is selected, no relay opened and no RecoveryTask
        // started.
        relayDeviceId = tv.code
        // The TV's code doubles as the device id; a null platform shows as "TV".
        connectedDevice = CastDevice(tv.code, tv.platform ?: "TV")
        routeFlow.value = connectedDevice?.name
        isWaitingForCast = true
    }

    fun connectedDeviceName(): String? = connectedDevice?.name

    /** Gives up on the device being connected to. */
    fun cancelConnecting() {
        // Logged before forgetDevice clears the name.
        logEvent("connect_canceled", mapOf("device" to connectedDevice?.name))
        // Only the pending relay is dropped; an open relayConnection and socket stay as they are.
        pendingRelay?.disconnect()
        pendingRelay = null
        forgetDevice()
        // Unselecting with the stopped reason returns the router to its default route.
        router()?.let { it.unselect(MediaRouter.UNSELECT_REASON_STOPPED) }
    }

    /** No device is chosen or being connected to any more. */
    private fun forgetDevice() {
        // The four fields that name the chosen device are always reset together.
        isWaitingForCast = false
        routeFlow.value = null
        connectedDevice = null
        relayDeviceId = null
    }

    /** The child's rejoin is called off: no more retries, and the rejoin row goes away. */
    fun onRejoinCanceled() {
        // Stops the retries before cancelConnecting clears connectedDevice, which
        // attemptNetworkRejoin needs.
        rejoinRetryJob?.cancel()
        rejoinRetryJob = null
        cancelConnecting()
    }

    /** Ends the session: the TV stops and the player plays again. */
    fun disconnect() {
        // Logged first, while connectedDevice still names the device.
        logEvent("cast_disconnect", mapOf("device" to connectedDevice?.name))
        // Code 1000 is the WebSocket normal closure, sent with the reason "user".
        socket?.close(1000, "user")
        socket = null
        relayConnection.value?.disconnect()
        relayConnection.value = null
        pendingRelay?.disconnect()
        pendingRelay = null
        relaySession = null
        // Loads in flight and held are dropped before the session flag goes false, so nothing
        // queued starts playback on the TV afterwards.
        cancelPendingLoads()
        heldLoad = null
        holdingLoads = false
        sessionActiveFlow.value = false
        forgetDevice()
        // Clears the remembered rejoin so the next resume does not reconnect. It runs only with an
        // application set, since the prefs getter casts application.
        application?.let { requestRejoin(false) }
        router()?.let { it.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED) }
    }

    /**
     * The tag sent as the message's "source".
     */
    fun play() = play("cast_controls")

    /**
     * true sends play tagged "cast_dialog"; false sends pause.
     */
    fun setPlaying(playing: Boolean) = if (playing) play("cast_dialog") else pause()

    /** Sends [videoId] to the receiver, to play from [startTimeSeconds]. */
    fun loadVideo(videoId: String, startTimeSeconds: Int, title: String?) {
        val request = LoadRequest(videoId, startTimeSeconds, title)
        // Recorded before the send, so a state report for this video is not taken as one the TV
        // chose by itself.
        lastLoadRequest = request
        // A video the phone sends ends any carried-on video.
        carriedVideoFlow.value = null
        loadInFlight = true
        titleFlow.value = title
        // Sent even with no socket, in which case the message is dropped while the state above
        // still changes.
        send(JSONObject().put("v", 1).put("type", "load").put("videoId", videoId)
            .put("startSeconds", startTimeSeconds).put("title", title))
    }

    /**
     * Sends the receiver the plan: the video that plays now and the queue after it. False when
     * there is nothing to send or no socket to send it on.
     */
    fun sendContinuationPlan(reason: String, force: Boolean): Boolean {
        // Three early falses: nothing plays now, no socket, or auto-advance blocked; force
        // overrides only the block.
        val current = upcomingQueueVideo ?: return false
        // sessionActiveFlow is not checked here; requestPlanSync checks it before calling.
        val ws = socket ?: return false
        if (autoAdvanceBlocked && !force) return false
        // Example: current "A" with queue [B, C] sends
        // {"v":1,"type":"plan","reason":…,"current":"A","upcoming":["B","C"]}.
        val queue = org.json.JSONArray()
        upcomingQueue.forEach { queue.put(it.id) }
        // Returns WebSocket.send's own answer, false when the message could not be queued.
        return ws.send(JSONObject().put("v", 1).put("type", "plan").put("reason", reason)
            .put("current", current.id).put("upcoming", queue).toString())
    }

    /** Asks the receiver for its telemetry, stamping [state] with the time asked. */
    fun refreshTelemetry(state: MutableStateFlow<Long>) {
        // Stamped before sending, even when no socket takes the message.
        state.value = SystemClock.elapsedRealtime()
        send(JSONObject().put("v", 1).put("type", "telemetry"))
    }

    /** Asks the receiver whether the session still stands; [reason] says why. */
    fun probeSession(reason: String = "probe") {
        // Without a session the probe is skipped and nothing is logged.
        if (!sessionActiveFlow.value) return
        logEvent("session_probe", mapOf("reason" to reason))
        // Set before the send; any receiver message clears it in onReceiverMessage, and
        // cancelProbe clears it too.
        probePending = true
        send(JSONObject().put("v", 1).put("type", "query"))
    }

    /** Tries to get back to the last device after the network came back. */
    fun attemptNetworkRejoin(reason: String) {
        // A session already up ends the retries: there is nothing to rejoin.
        if (sessionActiveFlow.value) {
            rejoinRetryJob?.cancel()
            rejoinRetryJob = null
            return
        }
        // connectedDevice is null after forgetDevice, so a rejoin after disconnect or
        // cancelConnecting does nothing.
        val device = connectedDevice ?: return
        logEvent("network_rejoin", mapOf("reason" to reason, "device" to device.name))
        // Goes through the whole connect, so "connect_start" is logged as well and a RecoveryTask
        // of kind 0 starts.
        connect(device)
    }

    /** Whether a VPN is up, which keeps the phone from reaching the TV on the local network. */
    fun isVpnActive(): Boolean {
        // No application, no active network or no capabilities all count as no VPN.
        val cm = application?.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /** Whether [network] reaches the local network the TV is on: Wi-Fi or Ethernet. */
    fun hasUsableTransport(cm: ConnectivityManager, network: Network): Boolean {
        // Unknown capabilities count as unusable.
        val caps = cm.getNetworkCapabilities(network) ?: return false
        // A cellular-only network gives false.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /** A network came up: a live session is checked again, a pending rejoin is tried now. */
    fun callOnNetworkAvailable(network: Network, usable: Boolean) {
        // Unusable networks are ignored entirely.
        if (!usable) return
        if (sessionActiveFlow.value) {
            // A live session gets a RecoveryTask of kind 4; without a session, a rejoin is tried
            // only while a retry job exists, else nothing happens.
            scope.launch { RecoveryTask(4, this@CastSessionManager2).run() }
        } else if (rejoinRetryJob != null) {
            attemptNetworkRejoin("network_available")
        }
    }

    /**
     * The answer of a Cast API call sent at [timestamp] (elapsed ms) through [apiClient]: logged,
     * then handed to [onResult], the status when it succeeded, else null.
     */
    fun getCastStatusResult(status: Status, timestamp: Long, apiClient: Any, onResult: (Any?) -> Unit) {
        // Both times are elapsed realtime; example: sent at 10_000, answered at 10_250 gives 250
        // ms.
        val tookMs = SystemClock.elapsedRealtime() - timestamp
        if (!status.isSuccess) {
            logEvent("cast_call_failed", mapOf("code" to status.statusCode.toString(), "ms" to tookMs.toString()))
            // The failure returns right after handing null over, so the success path never runs
            // for it.
            onResult(null)
            return
        }
        Log.i("GartaniaCast", "cast call done in ${tookMs}ms ($apiClient)")
        // On success onResult gets the Status itself.
        onResult(status)
    }

    /** The cast UI's own state: whether the device sheet shows (the bar hides under it). */
    @JvmField
    val uiState = UiState()

    class UiState {
        @JvmField
        val sheetVisible = mutableStateOf(false)
    }

    /** Whether the cast bar keeps out of the way: the child took the player back from the TV. */
    fun isBlocked(): Boolean = autoAdvanceBlocked

    /** The relay socket's manager while a relay session is open, the session itself, and why the last one ended. */
    @JvmField
    val relayConnection = MutableStateFlow<CastSessionManager?>(null)
    /**
     * Set alongside pendingRelay in openRelay and in onRelayOpen, cleared by disconnect; refresh
     * reads it.
     */
    @JvmField
    var relaySession: RelaySession? = null
    /**
     * Only read here, as the reason refresh logs.
     */
    @JvmField
    var lastRelayReason: String? = null

    /** The relay is open again after a reconnect: the session goes on. */
    fun onRelayOpened() {
        // With no relay or no relay socket, the socket held before is kept.
        relayConnection.value?.webSocket?.let { socket = it }
        isWaitingForCast = false
        errorState.value = null
        // Stamped at open, so silence is counted from this moment and not from an older message.
        lastReceiverMessageAt = SystemClock.elapsedRealtime()
        // Only the step from no session to session hands the video over and starts a
        // SilenceWatchdog, so an open that finds the session already up starts neither again.
        if (!sessionActiveFlow.value) {
            sessionActiveFlow.value = true
            onSessionStarted?.invoke()
            scope.launch { SilenceWatchdog(1, this@CastSessionManager2, lastReceiverMessageAt).run() }
        }
    }

    /** The relay to the TV in [room] is open through [manager]: the session is up. */
    fun onRelayOpened(manager: CastSessionManager, room: String) {
        // Compared by identity: an older relay that opens late does not clear a newer pending one.
        if (pendingRelay === manager) pendingRelay = null
        // Set before onRelayOpened() runs, since that reads relayConnection's socket.
        relayConnection.value = manager
        relayDeviceId = room
        socket = manager.webSocket
        logEvent("relay_opened", mapOf("room" to room))
        onRelayOpened()
    }

    /**
     * A message of the receiver over the relay: it was heard from now ([SilenceWatchdog]), and its state report
     * ("state", with the video, the player's state and the position) is what the receiver plays.
     */
    fun onReceiverMessage(text: String) {
        // Any text, even one that does not parse, counts as hearing from the receiver and answers
        // a pending probe.
        lastReceiverMessageAt = SystemClock.elapsedRealtime()
        probePending = false
        val message = runCatching { JSONObject(text) }.getOrNull() ?: return
        // Only "state" messages with a playerState change state; every other message stops here
        // after the stamp.
        if (message.optString("type") != "state" || !message.has("playerState")) return
        // null when the key is absent, not the empty string optString would give.
        val videoId = message.optString("videoId").takeIf { message.has("videoId") }
        // A missing position or duration reads as 0.
        val seconds = message.optInt("currentTimeSec")
        playbackState.value = PlaybackStatus(videoId, message.getString("playerState"), seconds, message.optInt("durationSeconds"),
            message.optBoolean("goodnight"))
        // A video the phone did not send: the TV carried on by itself.
        val sent = lastLoadRequest?.videoId
        // Example: last load "A" and a report of "B" sets carriedVideoFlow to "B"; a report of
        // "A", or no load sent yet, leaves it unchanged.
        if (videoId != null && sent != null && videoId != sent) carriedVideoFlow.value = videoId
        remoteMediaState.value = RemoteMedia(videoId, seconds)
    }

    /** A relay event, logged with the cast events. */
    fun onRelayEvent(event: String) {
        // The event name goes into the params under "event".
        logEvent("relay_event", mapOf("event" to event))
    }

    /** Brings the session state up to date: a session over the relay ends with its relay. */
    fun refresh() {
        // All three must hold: no relay session, no relay, yet a relay device still named, meaning
        // the relay went away under the session.
        if (relaySession == null && relayConnection.value == null && relayDeviceId != null) {
            sessionActiveFlow.value = false
            forgetDevice()
            // lastRelayReason is logged as it stands, possibly null.
            logEvent("relay_session_ended", mapOf("reason" to lastRelayReason))
        }
    }

    /** Ends the session for [reason] (logged with the cast events); [fromReceiver] is false when the phone ends it. */
    fun disconnect(reason: String, fromReceiver: Boolean) {
        // Both values are logged as strings; the teardown is the same whatever the reason.
        logEvent("cast_disconnect_reason", mapOf("reason" to reason, "from_receiver" to fromReceiver.toString()))
        disconnect()
    }

    /**
     * Lists this device's TV-link pairs among the receivers the cast sheet shows, as "tvlink:<pairId>" devices
     * (ResumeRestoreTask runs it once per device id); a failed load leaves the list as it is, and so does a load answered
     * after a later one was asked (the sheet's opening load, after a pairing's): its answer is the older.
     */
    suspend fun refreshPairings() {
        // Returns without loading when the application is not the app's own class.
        val app = application as? com.synerel.bombom.GartaniaApplication ?: return
        // Example: the sheet asks load 1, a pairing then asks load 2; if load 1 answers last, 1 ≠
        // 2 and its list is dropped.
        val load = ++pairingLoads
        runCatching {
            // The fetch runs on the IO dispatcher and withContext resumes on the caller's
            // dispatcher, so the count check and the state writes happen back there.
            kotlinx.coroutines.withContext(Dispatchers.IO) { app.api.fetchTvlinkPairs(app.state.deviceId) }
        }.onSuccess { pairs ->
            if (load != pairingLoads) return@onSuccess
            // The loaded list is stored before the sheet's device list is rebuilt from it.
            pairsState.value = pairs
            showPairs(pairs)
        }.onFailure {
            // A failure keeps pairsState and receiversFlow as they were.
            Log.i("GartaniaCast", "pair list failed: " + it.message)
        }
    }

    /** This device's TV-link pairs, as last loaded. */
    val pairsState = mutableStateOf<List<app.data.TvPair>>(emptyList())

    /** The pair list loads asked so far ([refreshPairings]), on the main thread. */
    private var pairingLoads = 0

    /** Lists [pairs] among the receivers the cast sheet shows, as "tvlink:<pairId>" devices. */
    fun showPairs(pairs: List<app.data.TvPair>) {
        // Without an application the list is left as it is.
        val app = application ?: return
        // Replaces the whole list. Example: pair "p1" with no display name becomes
        // CastDevice("tvlink:p1", the default TV name from resources).
        receiversFlow.value = pairs.map { pair ->
            CastDevice("tvlink:" + pair.pairId, pair.displayName ?: app.getString(com.synerel.bombom.R.string.cast_tv_default_name))
        }
    }

    /**
     * Forgets the TV-link TV [device] (the sheet's long press on a saved TV) through the pair removal, CastStartAction
     * variant 0 (MultiCaseContinuation kind 6): the backend drops the pair (a failed removal is ignored), the removal is
     * logged, and the pair list is loaded again. Other cast devices are not saved here and stay.
     */
    fun forgetTv(device: CastDevice) {
        // Returns when the application is not the app's own class.
        val app = application as? com.synerel.bombom.GartaniaApplication ?: return
        // A device without the "tvlink:" prefix returns here.
        val pairId = device.id.takeIf { it.startsWith("tvlink:") }?.removePrefix("tvlink:") ?: return
        // A pair missing from the loaded list, for example before any load finished, also returns
        // without effect.
        val pair = pairsState.value.firstOrNull { it.pairId == pairId } ?: return
        // pairsState is handed over so the action can update the list.
        CastStartAction(scope, app, app.state.deviceId, pair, this, pairsState).invoke()
    }

    // Leaving and coming back (app.actions.LifecycleCallbacks): the session is remembered when the app is left and
    // rejoined over the relay when it comes back.

    /** Whether an activity of the app shows (resumed); false once the app is left. */
    @set:JvmName("setAppShowing")
    var playing = false

    /** Set while a probe of the session is unanswered: the receiver has not reported since it was asked. */
    var probePending = false

    /** The app's preferences, where the session to rejoin is kept ("rejoin_session": the TV-link pair, "rejoin_name"). */
    val prefs: android.content.SharedPreferences
        get() = (application as com.synerel.bombom.GartaniaApplication).state.prefs

    /** The Cast framework's context, once [ensureCastContext] got it; null where Play services can't give one. */
    var castContext: com.google.android.gms.cast.framework.CastContext? = null

    /** Gets the Cast framework's context; without Play services (or a device) it fails and the relay alone serves. */
    fun ensureCastContext() {
        // Once a context is held, the early return keeps the session listener from being added a
        // second time.
        if (castContext != null) return
        // No application yet: nothing is tried and castContext stays null.
        val context = application ?: return
        // A failure is logged and gives null, which skips the listener registration; a later call
        // tries again.
        castContext = runCatching { com.google.android.gms.cast.framework.CastContext.getSharedInstance(context) }
            .onFailure { Log.i("GartaniaCast", "no cast context: " + it.message) }.getOrNull()
        // The framework's session callbacks drive the session state as the relay's do.
        castContext?.sessionManager?.addSessionManagerListener(
            app.gartania.cast.TaggedDispatcher(0, this), com.google.android.gms.cast.framework.CastSession::class.java)
    }

    /** Sends the receiver the plan again, so that what the TV plays next follows the queue as it stands now. */
    fun requestPlanSync() {
        // Not forced, so a blocked auto-advance suppresses the sync; the Boolean result is
        // dropped.
        if (sessionActiveFlow.value) sendContinuationPlan("plan_sync", false)
    }

    /**
     * The relay of the session; while none is open, one for no pair, whose connect does nothing.
     */
    val relayChannel: CastSessionManager
        get() = relayConnection.value ?: CastSessionManager((application as com.synerel.bombom.GartaniaApplication).api, scope)

    /**
     * The app is left ([remember]) : a session over the relay is kept for the rejoin, its relay in the state where a
     * drop only waits for the next resume; otherwise nothing is to be rejoined.
     */
    fun requestRejoin(remember: Boolean) {
        // The pair kept is relayDeviceId, the room onRelayOpened recorded.
        val relay = relayConnection.value
        val pairId = relayDeviceId
        // All four must hold; leaving with no live relay session, or remember false, clears the
        // stored keys.
        if (remember && relay != null && pairId != null && sessionActiveFlow.value) {
            // The active flag set here is cleared again by refreshSession.
            relay.active = true
            // Example: leaving during a session to "p1" on "Lounge" stores rejoin_session="p1",
            // rejoin_name="Lounge"; apply() writes in the background.
            prefs.edit().putString("rejoin_session", pairId).putString("rejoin_name", connectedDevice?.name).apply()
        } else {
            prefs.edit().remove("rejoin_session").remove("rejoin_name").apply()
        }
    }

    /**
     * The app came back ([reason]): a relay that dropped while it was away is opened again (the session goes on once it
     * is), a remembered session with no relay left is joined anew, and a live one is probed.
     */
    fun refreshSession(reason: String) {
        // With a relay present the stored keys are not read; they matter only once the relay is
        // gone.
        val relay = relayConnection.value
        val pairId = prefs.getString("rejoin_session", null)
        if (relay != null) {
            // Cleared on every return, whichever branch follows.
            relay.active = false
            // A relay that is ready, or has no socket, is restarted and the probe is skipped.
            if (relay.ready || relay.webSocket == null) {
                relay.ready = false
                logEvent("session_rejoin", mapOf("reason" to reason, "device" to connectedDevice?.name))
                relay.restart()
                return
            }
            // Otherwise the socket is still there, and a probe checks whether the receiver
            // answers.
            probeSession(reason)
        } else if (pairId != null && !sessionActiveFlow.value) {
            logEvent("session_rejoin", mapOf("reason" to reason, "device" to prefs.getString("rejoin_name", null)))
            // The "tvlink:" prefix makes connect open the relay for the stored pair; a missing
            // name shows as "TV".
            connect(CastDevice("tvlink:$pairId", prefs.getString("rejoin_name", null) ?: "TV"))
        }
    }

    /**
     * The video the TV carried on to by itself (its autoplay or its own remote), one the phone did not send it; null
     * once the phone sends a video. A session that starts again follows it (LoadVideoOnSession).
     */
    val carriedVideoFlow = MutableStateFlow<String?>(null)

    /** The session as the player reads it: [connected] while a TV plays. */
    class SessionStatus(val connected: State<Boolean>)

    /**
     * Built once around isCasting, which reads through to the flow, so its connected value is
     * current whenever it is read.
     */
    val status = SessionStatus(isCasting)

    /**
     * The player's controls as the session drives them while the player is on screen; the player clears them as it leaves
     * (PlayerHooksDisposer).
     */
    var playHook: (() -> Unit)? = null
    /**
     * Callers invoke these with ?.invoke, so null means no player on screen; applyPlaybackProgress
     * returns when positionHook is null.
     */
    var pauseHook: (() -> Unit)? = null
    var seekHook: ((Int) -> Unit)? = null
    var positionHook: (() -> Int)? = null
    var durationHook: (() -> Int)? = null
    var endedHook: (() -> Unit)? = null

    /** Hands the TV the queue: [current] plays now and [upcoming] follows it, sent as the plan. */
    fun setQueue(current: Video, upcoming: List<Video>) {
        // Stored even when the plan is not sent (no socket, or blocked), so a later plan carries
        // it; queueFlow is not updated here.
        upcomingQueueVideo = current
        upcomingQueue = upcoming
        sendContinuationPlan("queue_handoff", false)
    }

    companion object {
        /** The session [manager] has with [device]: the device while it is the one connected and the session is up, else null. */
        @JvmStatic
        fun findSession(manager: CastSessionManager2, device: CastDevice): CastDevice? =
            manager.connectedDevice?.takeIf { it == device && manager.sessionActiveFlow.value }

        /**
         * The answer of a call on the Cast [session] sent at [startedAt] (elapsed ms): a failure is logged with the time it
         * took, and [onResult] gets whether it succeeded.
         */
        @JvmStatic
        fun onStatusResult(startedAt: Long, manager: CastSessionManager2, session: com.google.android.gms.cast.framework.CastSession, onResult: (Boolean) -> Any?, success: Boolean) {
            // Only a failure is logged, with its elapsed time; onResult gets success either way
            // and its return value is ignored.
            if (!success) {
                manager.logEvent("cast_call_failed", mapOf("session" to session.sessionId,
                    "ms" to (SystemClock.elapsedRealtime() - startedAt).toString()))
            }
            onResult(success)
        }
    }

    /** The connected bar's seek prompt closed at [percent] of the video (ActionTask kind 0): the receiver seeks there. */
    fun onPromptClosed(percent: Int) {
        // The duration comes from the receiver's last state report.
        val duration = playbackState.value.durationSeconds
        // Example: 600 s at 25 % seeks to 150 s; 130 % clamps to 600 s; a duration of 0 (none
        // reported) sends no seek.
        if (duration > 0) seekTo(duration * percent.coerceIn(0, 100) / 100)
    }

    // The Cast framework's side (app.gartania.cast.TaggedDispatcher, the session listener [ensureCastContext] registers):
    // a Cast session the framework starts, resumes, suspends or ends drives the same session state as the relay.

    /** The Cast framework's session the manager follows; null while none is up. */
    var castSession: com.google.android.gms.cast.framework.CastSession? = null

    /** Set while the app joins a session by itself (a recall after the session dropped), not at the user's tap. */
    var autoJoin = false

    /** Set while a join the app started waits for the framework's answer. */
    var startPending = false

    /** A session start the user called off: no device is chosen any more and the app did not join by itself. */
    val userCancelled: Boolean
        get() = connectedDevice == null && !autoJoin

    /** When the Cast session was last suspended (elapsed ms); 0 while it never was. */
    var trackPermission = 0L

    /** The recall waiting to run ([scheduleRecall]); dropped when the session is suspended. */
    val sizeAdvance = PendingWork()

    class PendingWork {
        // Compared by identity in scheduleRecall's recall, so clearing or replacing it stops a
        // posted recall from acting.
        var runnable: Runnable? = null
    }

    /** The job that polls the receiver's status, as the session callbacks stop it ([statusJob]). */
    var updateFlowState: Job?
        get() = statusJob
        set(value) {
            // Writes statusJob directly; the job it held is not cancelled here.
            statusJob = value
        }

    /** The route being connected, as the session callbacks clear it ([routeFlow]). */
    val toggleItem = RouteCell(routeFlow)

    /**
     * Writes straight to the flow it wraps, here routeFlow.
     */
    class RouteCell(private val flow: MutableStateFlow<String?>) {
        fun update(value: String?) {
            flow.value = value
        }
    }

    /** The network rejoin's job while it holds the probe of the TV's session; null when none holds one. */
    var rejoinProbe: Job? = null

    /** Lets the rejoin's probe go: the probe job ends and the rejoin no longer waits on it. */
    fun releaseRejoinProbe() {
        // Cancelling a null job is skipped; the field is nulled either way.
        rejoinProbe?.cancel()
        rejoinProbe = null
    }

    /** Whether [session] is not the Cast session the manager follows now (an older one's late callback). */
    fun isSupersededSession(session: com.google.android.gms.cast.framework.CastSession): Boolean =
        castSession != null && castSession !== session

    /** The framework answered a join: the app waits for it no more. */
    fun writeFlowValue() {
        // The join wait ends and the hold's timeout job is cancelled.
        isWaitingForCast = false
        holdTimeoutJob?.cancel()
        holdTimeoutJob = null
    }

    /**
     * The Cast [session] is up ([fresh]: just started, else resumed): it is the session followed, its device the one
     * connected, and the session state is active. False when the session is not connected after all.
     */
    fun startSession(session: com.google.android.gms.cast.framework.CastSession, fresh: Boolean): Boolean {
        // Returns false with no state changed.
        if (!session.isConnected) return false
        castSession = session
        val device = session.castDevice
        // A session without a device keeps the device chosen before, and routeFlow shows that.
        if (device != null) connectedDevice = CastDevice(device.deviceId, device.friendlyName)
        routeFlow.value = connectedDevice?.name
        autoJoin = false
        startPending = false
        errorState.value = null
        errorCodeState.value = null
        // Drops any recall waiting to run, which then finds itself replaced and returns.
        sizeAdvance.runnable = null
        // Example: suspended at 5_000 and up at 12_000 logs 7000 ms; 0 means it was never
        // suspended and logs 0.
        val suspendedMs = if (trackPermission == 0L) 0L else SystemClock.elapsedRealtime() - trackPermission
        trackPermission = 0L
        logEvent("cast_session_up", mapOf("fresh" to fresh.toString(), "suspended_ms" to suspendedMs.toString()))
        // Only the step from no session hands the video over, and only for a fresh start; a
        // resumed session does not reload.
        if (!sessionActiveFlow.value) {
            sessionActiveFlow.value = true
            if (fresh) onSessionStarted?.invoke()
        }
        return true
    }

    /**
     * The Cast session ended or could not be resumed ([errorCode], 0 when it ended cleanly): the session state ends; a
     * session that dropped (any other code) is recalled once 30 s later, joining its device again by itself.
     */
    fun scheduleRecall(errorCode: Int) {
        // The session state ends first, whatever the code.
        castSession = null
        statusJob?.cancel()
        statusJob = null
        sessionActiveFlow.value = false
        val device = connectedDevice
        // A clean end, no device, a start the user called off or a user disconnect: no recall, and
        // the device is forgotten.
        if (errorCode == 0 || device == null || userCancelled || userDisconnected) {
            sizeAdvance.runnable = null
            forgetDevice()
            return
        }
        logEvent("session_recall_scheduled", mapOf("errorCode" to errorCode.toString(), "device" to device.name))
        val recall = object : Runnable {
            // Runs on the main thread 30 s after scheduling.
            override fun run() {
                // A recall replaced or dropped meanwhile (a suspension, a session up again) does not run.
                if (sizeAdvance.runnable !== this || sessionActiveFlow.value) return
                // Cleared before connecting, so the same recall cannot run twice.
                sizeAdvance.runnable = null
                // Marks the join as the app's own, so userCancelled stays false while
                // connectedDevice is briefly null.
                autoJoin = true
                startPending = true
                // Joins the device captured when the recall was scheduled.
                connect(device)
            }
        }
        sizeAdvance.runnable = recall
        // A later scheduleRecall replaces the runnable; the earlier posted one then returns when
        // it runs.
        mainHandler.postDelayed(recall, 30_000L)
    }

    /** Loads the video held back (else the last one sent) on the Cast session's receiver; [reason] is logged. */
    fun queueContentLoad(reason: String) {
        // A held load wins over the last one sent.
        val request = heldLoad ?: lastLoadRequest ?: return
        // Returning here keeps heldLoad, because it is cleared only after a media client is
        // confirmed.
        val client = castSession?.remoteMediaClient ?: return
        heldLoad = null
        lastLoadRequest = request
        loadInFlight = true
        titleFlow.value = request.title
        val metadata = com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE)
        request.title?.let { metadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, it) }
        val media = com.google.android.gms.cast.MediaInfo.Builder(request.videoId)
            .setStreamType(com.google.android.gms.cast.MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/youtube")
            .setMetadata(metadata)
            .build()
        // Example: 90 s becomes a start time of 90_000 ms; autoplay starts playback once loaded.
        // The call's result is not awaited.
        client.load(
            com.google.android.gms.cast.MediaLoadRequestData.Builder().setMediaInfo(media)
                .setCurrentTime(request.startTimeSeconds * 1000L).setAutoplay(true).build(),
        )
        logEvent("content_load_queued", mapOf("reason" to reason, "videoId" to request.videoId))
    }

    /** Moves the Cast session's receiver to where the phone's player is ([positionHook]), playing on when [resume]. */
    fun applyPlaybackProgress(reason: String, resume: Boolean) {
        // Both early returns (no Cast session, no player) send nothing.
        val client = castSession?.remoteMediaClient ?: return
        val seconds = positionHook?.invoke() ?: return
        // Unchanged keeps the receiver's play or pause state as it is.
        val resumeState = if (resume) {
            com.google.android.gms.cast.MediaSeekOptions.RESUME_STATE_PLAY
        } else {
            com.google.android.gms.cast.MediaSeekOptions.RESUME_STATE_UNCHANGED
        }
        // Example: a player at 42 s seeks the receiver to 42_000 ms.
        client.seek(com.google.android.gms.cast.MediaSeekOptions.Builder().setPosition(seconds * 1000L).setResumeState(resumeState).build())
        logEvent("playback_progress_applied", mapOf("reason" to reason, "seconds" to seconds.toString()))
    }

    // The cast sheet's route connect and the relay's open as the shared click handlers run them (app.actions.HomeSection
    // kinds 1 to 3 and 16).

    /** The route being connected or connected ([routeFlow]). */
    val routeState: MutableStateFlow<String?>
        get() = routeFlow

    /** Run when a relay session comes up from no session (the player's rejoin of it); null when nothing waits. */
    var onRejoinSession: (() -> Unit)? = null

    /** Set when the user ended the session; a connect for a new route clears it, and no recall follows it. */
    var userDisconnected = false

    /** A route connect posted and not yet run ([connectRoute]), and whether one is selecting its route. */
    var connectJob: Job? = null
    /**
     * True from connectRoute's call until its posted connect begins.
     */
    var selectJob = false

    /** No probe of the session waits for the receiver any more. */
    fun cancelProbe() {
        // Only the flag is cleared; nothing is sent.
        probePending = false
    }

    /** A Cast framework session the relay's session replaces is ended. */
    fun endSessionIfNeeded() {
        // Without a Cast session nothing is ended.
        if (castSession == null) return
        // Cleared before ending, so isSupersededSession treats the ended session's late callbacks
        // as coming from no followed session.
        castSession = null
        // true also stops the receiver application; a failure is swallowed.
        runCatching { castContext?.sessionManager?.endCurrentSession(true) }
    }

    /** Holds loads until the receiver reports its state, for at most 3 s (RecoveryTask kind 5); [reason] is logged. */
    fun holdLoads(reason: String) {
        // Set before the timeout launches, so loads are held from this moment.
        holdingLoads = true
        holdTimeoutJob?.cancel()
        // The earlier timeout is cancelled first, so only the latest 3 s window runs.
        holdTimeoutJob = scope.launch { RecoveryTask(5, this@CastSessionManager2).run() }
        logEvent("loads_held", mapOf("reason" to reason))
    }

    /**
     * Pairs the TV that shows [code] with this device at the TV link (api/tvlink/pair), asked with the parent's [token];
     * a new pair is logged and the paired TVs are loaded again, a failure only logged; [onDone] runs either way.
     */
    suspend fun pairWithCode(onDone: () -> Unit, gartania: com.synerel.bombom.GartaniaApplication, token: String, code: String) {
        // Any failure in building the body or in the request lands in onFailure.
        runCatching {
            // The body carries the TV's code and this device's id.
            val body = JSONObject().put("code", code).put("deviceId", gartania.state.deviceId).toString()
            kotlinx.coroutines.withContext(Dispatchers.IO) { app.data.RemoteApiRequest(gartania.api, token).pairTv(body) }
        }.onSuccess { pair ->
            logEvent("tv_paired", mapOf("pairId" to pair.pairId, "platform" to pair.platform))
            // The reload is awaited here, so onDone runs only after the pair list has been loaded
            // again.
            refreshPairings()
        }.onFailure {
            Log.i("GartaniaCast", "pair failed: " + it.message)
        }
        // Runs after both success and failure.
        onDone()
    }

    /** Ends the session the app has now (a Cast session, or one over the relay), for a new route. */
    fun disconnectSession() {
        // The Cast session is ended first, then the relay.
        endSessionIfNeeded()
        // With nothing up, disconnect is skipped and no "cast_disconnect" is logged.
        if (sessionActiveFlow.value || relayConnection.value != null) disconnect()
    }

    /** A new session starts for [reason]: recalls, rejoin retries and errors are dropped; [waiting] while it is joined. */
    fun restartSession(reason: String, waiting: Boolean) {
        // The device, socket and relay stay as they are; only waiting recalls, retries and errors
        // go.
        logEvent("session_restart", mapOf("reason" to reason))
        sizeAdvance.runnable = null
        rejoinRetryJob?.cancel()
        rejoinRetryJob = null
        errorState.value = null
        errorCodeState.value = null
        isWaitingForCast = waiting
    }

    /**
     * The relay [relay] opens for the TV route [name]: it is wired to this manager (this device's id, a relay session for
     * its pair), so the session is up once its socket opens ([onRelayOpened]).
     */
    fun onRelayOpen(relay: CastSessionManager, name: String) {
        // A relay with no pair id is left unwired.
        val pairId = relay.pairId ?: return
        // Casts application unchecked to the app's own class.
        relay.deviceId = (application as com.synerel.bombom.GartaniaApplication).state.deviceId
        relay.session = RelaySession(this, relay, pairId).also { relaySession = it }
        connectedDevice = CastDevice("tvlink:$pairId", name)
        // The relay's connect is not started here; onRelayOpened reports the session once its
        // socket opens.
        isWaitingForCast = true
    }

    /** Connects the route [routeId] the sheet lists, on the main thread's next turn; [rejoin] when the app joins by itself. */
    fun connectRoute(routeId: String, rejoin: Boolean) {
        // Routes are searched before the TV-link receivers; an unknown id does nothing and leaves
        // autoJoin unchanged.
        val device = (routesFlow.value + receiversFlow.value).firstOrNull { it.id == routeId } ?: return
        autoJoin = rejoin
        selectJob = true
        // Cancels a connect posted and not yet run, so quick repeated taps connect only the last
        // route.
        connectJob?.cancel()
        // launch on the main dispatcher runs the body on a later turn of the main loop, even when
        // called from the main thread.
        connectJob = scope.launch {
            selectJob = false
            connectJob = null
            connect(device)
        }
    }
}
