/*
 * Suspension frame for HomeFeedRepository.awaitRefresh that keeps two Job references across
 * suspension points. On resume it saves the result, sets the sign bit of stateBits and calls
 * awaitRefresh again with itself as the frame.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitRefreshContinuation extends ContinuationImpl {
    public final HomeFeedRepository owner;

    public kotlinx.coroutines.Job secondStep;
    public kotlinx.coroutines.Job firstStep;

    public Object result;
    public int stateBits;

    public AwaitRefreshContinuation(HomeFeedRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.awaitRefresh(this);
    }
}
