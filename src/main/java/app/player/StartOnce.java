/*
 * Starts a BarStopSuspendLambda coroutine the first time it is invoked, guarded by a Compose
 * Boolean state. On that call it sets startedState to true and reads whether the cast session is
 * active. It then launches the lambda on scope with the two offsets, the Animatable, that flag,
 * the cast manager and targetState. Later calls find the flag set and return Unit without
 * launching anything.
 */
package app.player;

import app.cast2.CastSessionManager2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartOnce implements Function0 {
    public final CastSessionManager2 castManager;
    public final CoroutineScope scope;
    public final MutableState startedState;
    public final float startOffset;
    public final float endOffset;
    public final androidx.compose.animation.core.Animatable animatable;
    public final MutableState targetState;

    public StartOnce(CastSessionManager2 castManager, CoroutineScope scope, MutableState startedState, float startOffset, float endOffset, androidx.compose.animation.core.Animatable animatable, MutableState targetState) {
        this.castManager = castManager;
        this.scope = scope;
        this.startedState = startedState;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.animatable = animatable;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        MutableState startedState = this.startedState;
        // The flag is set before the launch, so a second invoke made while the coroutine runs
        // starts nothing. Within this class, only writing false to startedState allows a new
        // start.
        if (!(Boolean) startedState.getValue()) {
            startedState.setValue(Boolean.TRUE);
            CastSessionManager2 castManager = this.castManager;
            // The session flag is read once here, and the coroutine receives this reading as a
            // plain boolean.
            boolean isActive = (Boolean) castManager.getSessionActiveFlow().getValue();
            BarStopSuspendLambda barStop = new BarStopSuspendLambda(startOffset, endOffset, animatable, isActive, castManager, targetState);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, barStop);
        }
        return Unit.INSTANCE;
    }
}
