/*
 * Frame that lets HomeFeedRepository.refresh resume after it suspends. invokeSuspend stores the
 * resumed value in result and sets the top bit of stateBits. It then calls refresh again with a
 * null argument and this frame, so the call continues from the saved fields.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for refresh; timing, names and tracker are kept across suspension.
 */
public final class RefreshFeedContinuation extends ContinuationImpl {
    public Object first;
    public long timestamp;
    public String name;
    public String key;
    public HomeFeedRepository target;
    public EventTracker tracker;

    public final HomeFeedRepository owner;
    public Object result;
    public int stateBits;

    public RefreshFeedContinuation(HomeFeedRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.refresh(null, this);
    }
}
