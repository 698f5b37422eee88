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
        // uploadEvents' return value is passed back, so a completed result reaches the caller
        // and suspension is reported only when it actually suspends.
        return owner.runUploads(this);
    }
}
