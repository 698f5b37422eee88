/*
 * Suspension frame for ApiClient.hasPendingItems that keeps no locals of its own. On resume it
 * stores the result, sets the sign bit of stateBits and re-enters hasPendingItems with a null
 * argument.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasPendingItemsContinuation extends ContinuationImpl {
    public final ApiClient client;
    public Object result;
    public int stateBits;

    public HasPendingItemsContinuation(ApiClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return client.hasPendingItems(null, this);
    }
}
