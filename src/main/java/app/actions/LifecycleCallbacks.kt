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

    constructor() {
        kind = 1
        // 10 is only an initial capacity; ArrayDeque grows as ids are added.
        payload = ArrayDeque<String?>(10)
    }

    constructor(application: GartaniaApplication) {
        kind = 0
        payload = application
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (kind) {
            0 -> {
            }
            else -> {
                val intent: Intent? = activity.intent
                if (intent == null) {
                    return
                } else {
                    val seen = payload as ArrayDeque<String?>
                    var messageId: String?
                    var analytics: Bundle? = null

                    try {
                        val extras = intent.extras
                        if (extras != null) {
                            // "google.message_id" is checked first; "message_id" is only a
                            // fallback.
                            messageId = extras.getString("google.message_id")
                            if (messageId == null) {
                                messageId = extras.getString("message_id")
                            }
                            // Missing or empty ids are never recorded, so such intents are not
                            // deduplicated and are handled on every creation.
                            if (!TextUtils.isEmpty(messageId)) {
                                // An id already seen skips all analytics handling, for example
                                // when an activity is recreated with the same intent.
                                if (seen.contains(messageId)) {
                                    return
                                }
                                seen.add(messageId)
                            }
                            analytics = extras.getBundle("gcm.n.analytics_data")
                        }
                    } catch (e: RuntimeException) {
                        Log.w(
                            "FirebaseMessaging",
                            "Failed trying to get analytics data from Intent extras.",
                            e
                        )
                    }

                    if (analytics != null) {
                        // Both flags must equal the string "1"; a missing key reads as null and
                        // counts as off.
                        if ("1" == analytics.getString("google.c.a.e")) {
                            if ("1" == analytics.getString("google.c.a.tc")) {
                                val connector =
                                    FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
                                if (connector == null) {
                                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                                        Log.d(
                                            "FirebaseMessaging",
                                            "Received event with track-conversion=true. Setting user property and reengagement event"
                                        )
                                    }
                                    Log.w(
                                        "FirebaseMessaging",
                                        "Unable to set user property for conversion tracking:  analytics library is missing"
                                    )
                                } else {
                                    throw ClassCastException()
                                }
                            } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                                Log.d(
                                    "FirebaseMessaging",
                                    "Received event with track-conversion=false. Do not set user property"
                                )
                            }
                            // Runs whenever "google.c.a.e" is "1", whatever the track-conversion
                            // flag says.
                            com.google.firebase.messaging.MessagingAnalytics.logNotificationOpen(analytics)
                        }
                    }
                    return
                }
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
        // The cast context is ensured only when a rejoin was recorded and no probe is pending.
        if (!cast.probePending && cast.prefs.contains("rejoin_session")) {
            cast.ensureCastContext()
        }
        cast.requestPlanSync()
        if (cast.castContext != null && cast.sessionActive.value) {
            val cast1 = cast.relayChannel
            cast1.connected = false
            // The relay reconnects when it reported ready or has no socket yet. A relay with a
            // socket that is not ready is left as it is.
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
        // Only kind 0 reacts to stop.
        if (kind != 0) {
            return
        }
        val cast = (payload as GartaniaApplication).cast
        // playing stays false until the next resume sets it again.
        cast.playing = false
        cast.probeSession()
        cast.requestRejoin(true)
        if (cast.castContext != null) {
            val cast1 = cast.relayChannel
            if (cast1 != null) {
                cast1.connected = true
            }
        }
    }
}
