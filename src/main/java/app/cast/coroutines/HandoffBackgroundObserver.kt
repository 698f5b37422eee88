/*
 * Reports how long the onboarding hand-off has run each time the app stops while the shared
 * finished flag is still false. The flag is read anew on every ON_STOP, so setting it elsewhere
 * silences further reports without removing the observer.
 */
package app.cast.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.data.EventTracker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The onboarding hand-off's foreground observer (BackgroundPatternDrawer kind 1 adds it): while the
 * hand-off has not [finished], leaving the app (ON_STOP) reports `onboarding_handoff_backgrounded`
 * with the seconds since the hand-off began at [startedAt].
 */
class HandoffBackgroundObserver(
    private val finished: AtomicBoolean,
    private val tracker: EventTracker,
    private val startedAt: Long,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP && !finished.get()) {
            // Integer division truncates, so 2.9 seconds is reported as "2".
            tracker.track("onboarding_handoff_backgrounded",
                    mapOf("seconds" to ((System.currentTimeMillis() - startedAt) / 1000).toString()))
        }
    }
}
