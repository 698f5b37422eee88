/*
 * A Function0 that starts an AnimationSequence on the Animatable inside the given CoroutineScope,
 * then runs the action. Case 0 builds the sequence with first argument 0, and any other index uses
 * 10.
 */
package app.ui;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DelayedLaunchAction implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ androidx.compose.animation.core.Animatable animatable;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ CoroutineScope scope;

    public /* synthetic */ DelayedLaunchAction(CoroutineScope coroutineScope, Function0 function0, androidx.compose.animation.core.Animatable animatable, int i) {
        this.caseIndex = i;
        this.scope = coroutineScope;
        this.action = function0;
        this.animatable = animatable;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.caseIndex;
        Function0 function0 = this.action;
        CoroutineScope coroutineScope = this.scope;
        androidx.compose.animation.core.Animatable animatable = this.animatable;
        switch (i) {
            case 0:
                // launch returns as soon as the coroutine is scheduled, so the action runs without
                // waiting for the animation. EmptyCoroutineContext with CoroutineStart.DEFAULT
                // leaves the scope's own context and dispatcher in charge. Both branches keep this
                // order.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationSequence(0, null, animatable));
                function0.invoke();
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationSequence(10, null, animatable));
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
