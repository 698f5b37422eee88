package app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for uploadEvents; it keeps the event arrays and tracker across suspension.
 */
public final class UploadEventsContinuation extends ContinuationImpl {
    public rc.w_2[] pendingA;
    public EventTracker tracker;
    public rc.w_2[] pendingB;

    public final EventTracker owner;
    public Object result;
    public int stateBits;

    public UploadEventsContinuation(EventTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // uploadEvents' return value is dropped and suspension is always reported, so any result
        // must reach the caller some other way.
        EventTracker.uploadEvents(owner, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
