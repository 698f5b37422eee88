package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for loadPage; it keeps the suspended call's locals so the call can resume.
 */
public final class LoadCachedFeedContinuation extends ContinuationImpl {
    public final HomeFeedRepository owner;

    public HomeFeedRepository pendingState;

    public Object result;
    public int stateBits;

    public boolean flag;

    public LoadCachedFeedContinuation(HomeFeedRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells loadPage to resume this frame instead of starting a new
        // one.
        this.stateBits |= Integer.MIN_VALUE;
        // Re-enters with false; on resume the saved state is read from this frame, not from the
        // argument.
        return owner.loadPage(false, this);
    }
}
