/*
 * Ties the cast session to activity visibility; only the resumed and stopped callbacks do work,
 * and only when kind is 0. On resume, it marks cast playing and creates the cast context if a
 * rejoin is stored and no probe is pending. It then requests a plan sync, restarts the relay
 * channel when a session is active, and refreshes the session. On stop, it marks cast not playing,
 * probes the session, requests a rejoin and flags the relay as connected. Both callbacks read the
 * cast object from the same application payload.
 */
package app.actions

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.synerel.bombom.GartaniaApplication
import java.util.ArrayDeque

/**
 * Kind 0 pauses and resumes the cast session together with the app's activities.
 * Kind 1 logs notification opens, remembering recent message ids so that each one
 * is logged only once.
 */
class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Set by the constructor: 0 means payload is the GartaniaApplication, 1 means it is the deque of
     * message ids.
     */
    val kind: Int
    /**
     * Cast to GartaniaApplication in both active callbacks; any other payload throws
     * ClassCastException there.
     */
    val payload: Any

    private fun ignoreActivity(activity: Activity) {

    }

    private fun releaseActivity(activity: Activity) {

    }

    private fun clearActivity(activity: Activity) {

    }

    private fun ignoreActivityState(activity: Activity, bundle: Bundle) {

    }

    private fun ignoreActivityEnd(activity: Activity) {

    }

    private fun ignoreActivityStart(activity: Activity) {

    }

    /**
     * This constructor always sets kind 0, making the cast callbacks active.
     */
    constructor(application: GartaniaApplication) {
        kind = 0
        payload = application
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (kind) {
            0 -> {
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (kind != 0) {
            return
        }
        val app = payload as GartaniaApplication
        val cast = app.cast
        cast.playing = true
        // The cast context is created on resume only if a rejoin_session preference exists and no
        // probe is pending.
        if (!cast.probePending && cast.prefs.contains("rejoin_session")) {
            cast.ensureCastContext()
        }
        cast.requestPlanSync()
        // The relay is touched only when a cast context exists and the session state reads active.
        if (cast.castContext != null && cast.sessionActive.value) {
            val cast1 = cast.relayChannel
            cast1.connected = false
            // The relay reconnects if it was ready or has no socket. ready is cleared before
            // connect, so a second resume does not reconnect again unless the relay becomes ready
            // once more.
            if (cast1.ready || cast1.webSocket == null) {
                cast1.ready = false
                cast1.connect()
            }
        }
        (payload as GartaniaApplication).cast.refreshSession("activity_resumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (kind != 0) {
            return
        }
        val cast = (payload as GartaniaApplication).cast
        cast.playing = false
        cast.probeSession()
        cast.requestRejoin(true)
        // connected is set on stop only when a cast context exists, and only after the probe and
        // rejoin request.
        if (cast.castContext != null) {
            val cast1 = cast.relayChannel
            if (cast1 != null) {
                cast1.connected = true
            }
        }
    }
}
