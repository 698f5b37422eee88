/*
 * Keeps one shared StartupState, created at class load with state launching and reason unknown,
 * and changes its reason only while holding lock.
 */
package app.actions;

import android.os.SystemClock;

import app.cast.coroutines.LazyDefaultsFactory;

public final class StartupTracker {

    public static final Object lock = new Object();
    public static final StartupState launchState;
    public static final kotlin.Lazy launchStateLazy;
    public static volatile boolean launchTracked;

    static {
        StartupState result;
        result = new StartupState();
        result.state = "launching";
        result.reason = "unknown";
        launchState = result;
        launchStateLazy = kotlin.LazyKt.lazy(new LazyDefaultsFactory( 6));
    }

    // The end time is only stamped when a known reason gets replaced.
    public static void setLaunchReason(String reason) {
        synchronized(lock){
            // For example, unknown to cold sets only the reason, cold to warm also sets endMillis,
            // and a repeat of warm changes nothing.
            if(!launchState.reason.equals(reason)) {
                if (!launchState.reason.equals("unknown")) {
                    launchState.endMillis = SystemClock.uptimeMillis();
                }
                launchState.reason = reason;
            }
            return;
        }
    }
}
