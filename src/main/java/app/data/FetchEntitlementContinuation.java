/*
 * Suspension frame for EntitlementRepository.fetchEntitlement that holds a pending value, the
 * PrefsStore and the ApiClient across suspension. On resume it stores the result, sets the sign
 * bit of stateBits and re-enters fetchEntitlement with two null arguments and itself as the frame.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchEntitlementContinuation extends ContinuationImpl {
    public Object pending;
    public PrefsStore settings;
    public ApiClient client;

    public final EntitlementRepository owner;
    public Object result;
    public int stateBits;

    public FetchEntitlementContinuation(EntitlementRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.fetchEntitlement(null, null, this);
    }
}
