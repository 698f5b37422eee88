package app.cast2

import android.util.Log
import androidx.compose.runtime.State
import app.data.EventTracker
import app.data.Video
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
        Log.i("GartaniaCast", "event $name $params")
        analytics.track(name, params)
    }

    /** Whether a cast session is up, so the TV plays instead of the player; false until one starts. */
    val sessionActiveFlow = MutableStateFlow(false)

    /** [sessionActiveFlow] as Compose state, as the player chrome reads it. */
    val isCasting: State<Boolean> = object : State<Boolean> {
        override val value: Boolean get() = sessionActiveFlow.value
    }

    /** Set while a session is being joined and not yet up. */
    var isWaitingForCast = false

    /** What the receiver reports it plays, and where. */
    val remoteMediaState = MutableStateFlow(RemoteMedia())
    val remoteMedia: StateFlow<RemoteMedia> get() = remoteMediaState

    /** The TV-link socket that carries the messages to the receiver; null while none is open. */
    var socket: WebSocket? = null

    /** A load held back until the receiver reports its state, the last load sent, and whether one is on its way. */
    var heldLoad: LoadRequest? = null
    var lastLoadRequest: LoadRequest? = null
    var loadInFlight = false

    /** The receiver's progress reports: the video they were last about. */
    val progressTracker = ProgressTracker()

    /** The job that polls the receiver's status while casting. */
    var statusJob: Job? = null

    fun log(name: String, params: Map<String, String?>) = logEvent(name, params)

    /** Drops the load that is on its way, so no answer to it starts playback. */
    fun cancelPendingLoads() {
        loadInFlight = false
        lastLoadRequest = null
    }

    /** Seeks the receiver to [seconds]. */
    fun seekTo(seconds: Int) {
        send(JSONObject().put("v", 1).put("type", "seek").put("seconds", seconds))
    }

    /** Sends a message to the receiver over the relay's socket. */
    fun send(message: JSONObject) {
        socket?.send(message.toString())
    }

    /** Pauses the receiver. */
    fun pause() {
        send(JSONObject().put("v", 1).put("type", "pause"))
    }

    /** Resumes the receiver; [source] names the control that asked. */
    fun play(source: String) {
        send(JSONObject().put("v", 1).put("type", "play").put("source", source))
    }

    class LoadRequest(val videoId: String, val startTimeSeconds: Int, val title: String?)

    class ProgressTracker {
        var lastVideoId: String? = null
    }
}
