package app.data;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for uploadEvents; it keeps the event arrays and tracker across suspension.
 */
public final class UploadEventsContinuation extends ContinuationImpl {
    public kotlinx.serialization.json.JsonObject[] pendingA;
    public EventTracker tracker;
    public kotlinx.serialization.json.JsonObject[] pendingB;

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
        owner.runUploads(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
