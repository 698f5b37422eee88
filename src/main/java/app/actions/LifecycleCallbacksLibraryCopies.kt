/*
 * Activity lifecycle callbacks that act only when an activity is created. On creation they read a
 * push message id and a nested analytics bundle from the launching intent and log a notification
 * open once for each id. The seen-id deque built by the constructor is shared by every creation
 * this object handles. All other lifecycle callbacks are empty.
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

// Kind 1 of LifecycleCallbacks, moved out of LifecycleCallbacks.kt: a copy of Firebase Messaging's
// com.google.firebase.messaging.FcmLifecycleCallbacks (logs notification opens once per message id),
// which the build takes from the library; no app code builds this kind.
class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * The only constructor sets this to 1. onActivityCreated takes its else branch whatever the
     * value.
     */
    private var kind: Int = 0
    /**
     * Holds the message ids already handled. Nothing removes ids, so the deque keeps one entry per
     * distinct id for as long as this object lives.
     */
    private var payload: Any? = null

    constructor() {
        kind = 1
        // 10 is only an initial capacity; ArrayDeque grows as ids are added.
        payload = ArrayDeque<String?>(10)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (kind) {
            else -> {
                // When there is no intent, the method returns at once; no id is recorded and
                // nothing is logged.
                val intent: Intent? = activity.intent
                if (intent == null) {
                    return
                } else {
                    val seen = payload as ArrayDeque<String?>
                    var messageId: String?
                    var analytics: Bundle? = null

                    // A RuntimeException anywhere in these reads becomes a warning and leaves
                    // analytics null. If the id was added before the exception, it stays recorded.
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
                                // The id is recorded before the analytics bundle is read. So a
                                // later creation with the same id returns early even when the
                                // first creation found no bundle.
                                seen.add(messageId)
                            }
                            // A message without this nested bundle is still deduplicated but logs
                            // nothing.
                            analytics = extras.getBundle("gcm.n.analytics_data")
                        }
                    } catch (e: RuntimeException) {
                        Log.w(
                            "FirebaseMessaging",
                            "Failed trying to get analytics data from Intent extras.",
                            e
                        )
                    }

                    // Example: "google.c.a.e" is "1" and "google.c.a.tc" is "0", so the debug note
                    // is logged and the open is logged. If "google.c.a.e" is "0", nothing is
                    // logged whatever "google.c.a.tc" holds.
                    if (analytics != null) {
                        // Both flags must equal the string "1"; a missing key reads as null and
                        // counts as off.
                        if ("1" == analytics.getString("google.c.a.e")) {
                            if ("1" == analytics.getString("google.c.a.tc")) {
                                // The connector is looked up only when both flags are "1".
                                val connector =
                                    FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
                                if (connector == null) {
                                    // Level 3 is DEBUG, so this note appears only when debug
                                    // logging is on for the tag. The warning below always prints.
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

    /**
     * These overrides are empty because the interface requires them and no work is done at these
     * points.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
