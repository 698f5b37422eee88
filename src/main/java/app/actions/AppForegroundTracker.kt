package app.actions

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

/**
 * Derives the app-wide state string from lifecycle callbacks; every change goes through update
 * under StartupTracker.lock (its launch record is the state).
 */
object AppForegroundTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    var started = false
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) = update(LifecycleTransition(9))

    override fun onActivityResumed(activity: Activity) = update(LifecycleTransition(6))

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Set before update so the first started activity moves the state out of "launching".
     */
    override fun onActivityStarted(activity: Activity) {
        started = true
        update(LifecycleTransition(7))
    }

    override fun onActivityStopped(activity: Activity) = update(LifecycleTransition(8))

    // Applies the transition, then recomputes the app state from the activity counters.
    @JvmStatic
    fun update(transition: (StartupState) -> Unit) = synchronized(StartupTracker.lock) {
        val status = StartupTracker.launchState.also { transition(it) }
        // Order matters: any resumed activity means "active" even when startedCount is also
        // positive.
        val next = when {
            !started -> "launching"
            status.resumedCount > 0 -> "active"
            status.startedCount > 0 -> "inactive"
            else -> "background"
        }
        // Unchanged state returns early, so changedAt keeps the time of the last real transition.
        if (next == status.state) return@synchronized
        status.state = next
        status.changedAt = SystemClock.uptimeMillis()
        // wasActive latches true and is never reset here.
        if (next == "active") status.wasActive = true
    }
}
