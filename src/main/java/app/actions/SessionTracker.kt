/*
 * Tracks whether the app has any started activity and uses that to drive the analytics session.
 * startCount is raised on each start and lowered on each stop. When it reaches zero, stopRunnable
 * is posted on the main looper to turn analytics off after 1000 ms. A start within that second
 * removes the pending runnable, so the session continues. The first start of a new session gets a
 * new session id and sends app_session_started.
 */
package app.actions

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.data.EventTracker
import java.util.UUID

class SessionTracker(val analytics: EventTracker) : Application.ActivityLifecycleCallbacks {
    var startCount = 0
    val handler = Handler(Looper.getMainLooper()) // main looper
    // posted once the last started activity has stopped
    val stopRunnable: Runnable = Runnable { analytics.setEnabled(false) }

    override fun onActivityStarted(activity: Activity) {
        // This must run on every start, so that an activity returning within the delay cancels the
        // pending shutdown.
        handler.removeCallbacks(stopRunnable)
        // The post-increment compares the old count, so only the start from zero takes this
        // branch.
        if (startCount++ == 0) {
            // foreground session start
            val openedVia = run {
                val intentData = activity.intent?.data
                if (intentData != null) {
                    // Intent data takes priority, so a link that also carries extras is reported
                    // as "link".
                    return@run "link"
                }
                val bundle = activity.intent?.extras
                if (bundle != null) {
                    bundle.keySet()?.forEach { key ->
                        if (key.startsWith("google.") || key.startsWith("gcm.")) {
                            return@run "push"
                        }
                    }
                }
                "icon"
            }
            // If the delayed runnable was cancelled, analytics is still enabled and no new session
            // is started.
            if (!analytics.isEnabled()) {
                analytics.clearDedup()
                analytics.setSessionId(UUID.randomUUID().toString().lowercase())
                analytics.setEnabled(true)
                // Reports "warm" whenever the flushing flag is already set; this method sets that
                // flag just before the event.
                val launch = if (analytics.isFlushingEnabled()) "warm" else "cold"
                val data = mutableMapOf(
                    "launch" to launch,
                    "opened_via" to openedVia,
                    "webViewVersion" to runCatching { WebView.getCurrentWebViewPackage()?.versionName }.getOrNull()?.takeIf { !it.isNullOrBlank() },
                )
                if (analytics.getLastEventTime() > 0) {
                    // Elapsed seconds are clamped at zero if the clock moved backwards; for
                    // example, 10,500 ms gives "10".
                    val elapsedSec = maxOf(0L, (System.currentTimeMillis() - analytics.getLastEventTime()) / 1000)
                    data["since_last_session_s"] = elapsedSec.toString()
                }
                analytics.setFlushingEnabled(true)
                analytics.trackEvent("app_session_started", data)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The count is reset to zero so that an unmatched stop cannot push it below zero.
        if (--startCount <= 0) {
            startCount = 0
            handler.postDelayed(stopRunnable, 1000)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
