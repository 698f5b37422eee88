package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for withImages; it keeps the response and provider between suspensions.
 */
public final class EnrichFeedContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public TopicsResponse response;
    public kotlin.jvm.functions.Function1 provider;

    public final HomeFeedRepository owner;
    public Object result;
    public int stateBits;

    public EnrichFeedContinuation(HomeFeedRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The nulls are placeholders on resume: the frame fields hold the real inputs.
        return owner.withImages(null, null, this);
    }
}
