/*
 * Suspension frame for EntitlementRepository.refreshEntitlement that keeps only the PrefsStore
 * across suspension. On resume it records the result, sets the sign bit of stateBits and re-enters
 * refreshEntitlement with four null arguments.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshEntitlementContinuation extends ContinuationImpl {
    public PrefsStore settings;

    public final EntitlementRepository owner;
    public Object result;

    public int stateBits;

    public RefreshEntitlementContinuation(EntitlementRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.refreshEntitlement(null, null, null, null, this);
    }
}
