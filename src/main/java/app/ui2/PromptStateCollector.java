/*
 * Coroutine body that reads a nullable Boolean prompt state and updates the pending and dismissed
 * flags from it. The first time it sees a non-null prompt value, it copies that value into the
 * enabled state as a baseline. After that, a change from a stored false to a current true sets
 * both pending and dismissed to true. This happens only once, because the dismissed flag then
 * blocks it. The body has no suspension points, so each launch runs to the end in one step.
 */
package app.ui2;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class PromptStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final MutableState $enabledState$delegate;
    public final MutableState $pendingState$delegate;
    public final MutableState $promptState$delegate;
    public final MutableState $dismissedState$delegate;

    public PromptStateCollector(boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$promptState$delegate = mutableState;
        this.$enabledState$delegate = mutableState2;
        this.$pendingState$delegate = mutableState3;
        this.$dismissedState$delegate = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine start gets a new instance with the same captured flag and states. The
        // scope passed in is not kept.
        MutableState mutableState = this.$pendingState$delegate;
        MutableState mutableState2 = this.$dismissedState$delegate;
        return new PromptStateCollector(this.$enabled, this.$promptState$delegate, this.$enabledState$delegate, mutableState, mutableState2, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        PromptStateCollector promptStateCollector = (PromptStateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so invoke can return Unit directly instead of returning
        // its result.
        promptStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Set set = YoutubeAccountUtils.interactionEvents;
        Boolean bool = (Boolean) this.$promptState$delegate.getValue();
        Unit unit = Unit.INSTANCE;
        // A null prompt value leaves every state unchanged.
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            MutableState mutableState = this.$enabledState$delegate;
            Boolean bool2 = (Boolean) mutableState.getValue();
            MutableState mutableState2 = this.$pendingState$delegate;
            MutableState mutableState3 = this.$dismissedState$delegate;
            // This body writes enabledState only in this branch, so later runs compare against the
            // first non-null prompt value seen. If that first value is already true and $enabled
            // is set, pending is forced to false and dismissed is set to true.
            if (bool2 == null) {
                mutableState.setValue(bool);
                if (booleanValue && this.$enabled) {
                    mutableState2.setValue(Boolean.FALSE);
                    mutableState3.setValue(Boolean.TRUE);
                }
            } else if (booleanValue && !bool2.booleanValue() && !YoutubeAccountUtils.readBooleanState(mutableState3)) {
                mutableState2.setValue(Boolean.TRUE);
                mutableState3.setValue(Boolean.TRUE);
            }
        }
        return unit;
    }
}
