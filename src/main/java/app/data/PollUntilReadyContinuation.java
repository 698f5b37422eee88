/*
 * Suspension frame for EntitlementRepository.pollUntilReady that keeps the attempt counter, a
 * phase value, the ApiClient and the PrefsStore across suspensions. On resume it saves the result,
 * sets the sign bit of stateBits and calls pollUntilReady again with null arguments.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollUntilReadyContinuation extends ContinuationImpl {
    public int attempt;
    public ApiClient client;
    public PrefsStore settings;

    public final EntitlementRepository owner;
    public int phase;
    public Object result;

    public int stateBits;

    public PollUntilReadyContinuation(EntitlementRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.pollUntilReady(null, null, this);
    }
}
