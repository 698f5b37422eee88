package app.cast2

import android.util.Log
import app.data.EventTracker
import app.data.Video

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
}
