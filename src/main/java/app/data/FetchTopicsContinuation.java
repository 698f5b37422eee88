/*
 * Suspension frame for ValueHolder.refreshFavorites that holds one cached ValueHolder across
 * suspension. On resume it records the result, sets the sign bit of stateBits and calls
 * refreshFavorites again with itself as the frame.
 */
package app.data;

import app.bootstrap.ValueHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTopicsContinuation extends ContinuationImpl {
    public ValueHolder cached;

    public final ValueHolder owner;
    public Object result;
    public int stateBits;

    public FetchTopicsContinuation(ValueHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.refreshFavorites(this);
    }
}
