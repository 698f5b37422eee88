/*
 * Coroutine body that decides whether VideoPlayerKt.doWindDown runs when it is launched. If
 * enabled is false, it only clears windDownRequested. If enabled and check are both true, it calls
 * doWindDown only when activationToken, windDownRequested, boolState and systemUiRestorer all read
 * false, and passes the same thirteen values ActivityAction passes. In every other case it does
 * nothing. The body has no suspension point, so it finishes in one pass.
 */
package app.player;

import android.app.Activity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableLongState;

public final class SuspendCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    /**
     * When check is false, an enabled run does nothing at all.
     */
    public final boolean check;
    public final MutableState windDownRequested;
    public final MutableState activationToken;
    public final State boolState;
    public final MutableState systemUiRestorer;
    public final boolean autoLoad;
    public final int mode;
    public final MutableState controlsHideGeneration;
    public final MutableState pendingRelaunch;
    public final MutableState resumeRequestId;
    public final MutableState lastPagePauseAtMs;
    public final MutableLongState model;
    public final MutableState forcedWvVideoId;
    public final MutableState closingState;
    public final Activity activity;

    /**
     * Arity 2 tells SuspendLambda that invoke takes a scope and a continuation.
     */
    public SuspendCheck(boolean z, boolean z2, MutableState windDownRequested, MutableState activationToken, State boolState, MutableState systemUiRestorer, boolean z3, int i, MutableState controlsHideGeneration, MutableState pendingRelaunch, MutableState resumeRequestId, MutableState lastPagePauseAtMs, MutableLongState model, MutableState forcedWvVideoId, MutableState closingState, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.check = z2;
        this.windDownRequested = windDownRequested;
        this.activationToken = activationToken;
        this.boolState = boolState;
        this.systemUiRestorer = systemUiRestorer;
        this.autoLoad = z3;
        this.mode = i;
        this.controlsHideGeneration = controlsHideGeneration;
        this.pendingRelaunch = pendingRelaunch;
        this.resumeRequestId = resumeRequestId;
        this.lastPagePauseAtMs = lastPagePauseAtMs;
        this.model = model;
        this.forcedWvVideoId = forcedWvVideoId;
        this.closingState = closingState;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState closingState = this.closingState;
        Activity activity = this.activity;
        return new SuspendCheck(this.enabled, this.check, this.windDownRequested, this.activationToken, this.boolState, this.systemUiRestorer, this.autoLoad, this.mode, this.controlsHideGeneration, this.pendingRelaunch, this.resumeRequestId, this.lastPagePauseAtMs, this.model, this.forcedWvVideoId, closingState, activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body has no suspension point, so invokeSuspend always runs to the end here and its
        // Unit result matches what invoke returns.
        SuspendCheck task = (SuspendCheck) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed result passed in on resumption is rethrown before any state is read or written.
        ResultKt.throwOnFailure(object);
        boolean enabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        MutableState windDownRequested = this.windDownRequested;
        if (!enabled) {
            Set set = VideoPlayerKt.trackedIds;
            // A request flag left true is cleared while the body is disabled.
            windDownRequested.setValue(Boolean.FALSE);
            return unit;
        }
        if (this.check) {
            Set set = VideoPlayerKt.trackedIds;
            MutableState activationToken = this.activationToken;
            // Any one of the four flags reading true blocks the wind-down. For example,
            // windDownRequested being true on its own is enough to skip it. Each flag is read at
            // the moment the check runs.
            if (!(Boolean) activationToken.getValue() && !(Boolean) windDownRequested.getValue()) {
                State boolState = this.boolState;
                if (!(Boolean) boolState.getValue()) {
                    MutableState systemUiRestorer = this.systemUiRestorer;
                    if (!(Boolean) systemUiRestorer.getValue()) {
                        MutableState closingState = this.closingState;
                        Activity activity = this.activity;
                        // Unlike the disabled path, this path does not write windDownRequested.
                        VideoPlayerKt.doWindDown(this.autoLoad, this.mode, activationToken, systemUiRestorer, this.controlsHideGeneration, this.pendingRelaunch, this.resumeRequestId, this.lastPagePauseAtMs, this.model, this.forcedWvVideoId, boolState, closingState, activity);
                    }
                }
            }
        }
        return unit;
    }
}
