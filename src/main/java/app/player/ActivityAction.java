/*
 * Packages the thirteen values that VideoPlayerKt.doWindDown needs into a callback that takes no
 * arguments, so the call can be handed off and run later. The constructor stores each argument
 * unchanged in a final field. invoke passes them back to doWindDown in the same order, with
 * closingState and activity last, and returns Unit. The fields hold the Compose state holders
 * themselves, so doWindDown sees whatever they contain when invoke runs.
 */
package app.player;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableLongState;

public final class ActivityAction implements Function0 {
    /**
     * autoLoad and mode are plain values fixed when the callback is built. The state holders below
     * are read only when invoke runs.
     */
    public final boolean autoLoad;
    public final int mode;
    public final MutableState activationToken;
    public final MutableState systemUiRestorer;
    public final MutableState controlsHideGeneration;
    public final MutableState pendingRelaunch;
    public final MutableState resumeRequestId;
    public final MutableState lastPagePauseAtMs;
    public final MutableLongState model;
    public final MutableState forcedWvVideoId;
    public final State boolState;
    public final MutableState closingState;
    public final Activity activity;

    @Override
    public final Object invoke() {
        MutableState closingState = this.closingState;
        Activity activity = this.activity;
        // SuspendCheck calls doWindDown with the same argument list, so a change to doWindDown's
        // parameters has to be made in both places.
        VideoPlayerKt.doWindDown(this.autoLoad, this.mode, this.activationToken, this.systemUiRestorer, this.controlsHideGeneration, this.pendingRelaunch, this.resumeRequestId, this.lastPagePauseAtMs, this.model, this.forcedWvVideoId, this.boolState, closingState, activity);
        return Unit.INSTANCE;
    }

    public ActivityAction(boolean autoLoad, int mode, MutableState activationToken, MutableState systemUiRestorer, MutableState controlsHideGeneration, MutableState pendingRelaunch, MutableState resumeRequestId, MutableState lastPagePauseAtMs, MutableLongState model, MutableState forcedWvVideoId, State boolState, MutableState closingState, Activity activity) {
        this.autoLoad = autoLoad;
        this.mode = mode;
        this.activationToken = activationToken;
        this.systemUiRestorer = systemUiRestorer;
        this.controlsHideGeneration = controlsHideGeneration;
        this.pendingRelaunch = pendingRelaunch;
        this.resumeRequestId = resumeRequestId;
        this.lastPagePauseAtMs = lastPagePauseAtMs;
        this.model = model;
        this.forcedWvVideoId = forcedWvVideoId;
        this.boolState = boolState;
        this.closingState = closingState;
        this.activity = activity;
    }
}
