package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for enrichFeed; it keeps the response and provider between suspensions.
 */
public final class EnrichFeedContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public TopicsResponse response;
    public sb.c_2 provider;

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
        // This is a static call, so the owner is passed explicitly; the nulls are placeholders on
        // resume.
        return HomeFeedRepository.enrichFeed(owner, null, null, this);
    }
}
