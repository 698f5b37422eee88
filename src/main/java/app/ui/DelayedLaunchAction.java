package app.ui;

import db.Unit;
import dc.CoroutineScope;
import sb.Function0;

/**
 * Launches the animation and then runs the action right away, without waiting for the animation to
 * finish.
 */
public final class DelayedLaunchAction implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ v.d_2 animatable;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ CoroutineScope scope;

    public /* synthetic */ DelayedLaunchAction(CoroutineScope coroutineScope, Function0 function0, v.d_2 animatable, int i) {
        this.caseIndex = i;
        this.scope = coroutineScope;
        this.action = function0;
        this.animatable = animatable;
    }

    @Override // sb.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        Function0 function0 = this.action;
        CoroutineScope coroutineScope = this.scope;
        v.d_2 animatable = this.animatable;
        switch (i) {
            case 0:
                // Index 0 starts AnimationSequence mode 0 and any other value starts mode 10, both
                // on the same animatable.
                dc.a0_2.r(coroutineScope, null, new AnimationSequence(0, null, animatable), 3);
                function0.invoke();
                return Unit.INSTANCE;
            default:
                dc.a0_2.r(coroutineScope, null, new AnimationSequence(10, null, animatable), 3);
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
