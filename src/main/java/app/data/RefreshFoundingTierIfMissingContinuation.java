/*
 * Suspension frame for NudgeRules.refreshFoundingTierIfMissing that keeps the PrefsStore across
 * suspension. On resume it records the result, sets the sign bit of stateBits and re-enters
 * refreshFoundingTierIfMissing with null arguments.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshFoundingTierIfMissingContinuation extends ContinuationImpl {
    public PrefsStore settings;

    public final NudgeRules owner;
    public Object result;
    public int stateBits;

    public RefreshFoundingTierIfMissingContinuation(NudgeRules owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.refreshFoundingTierIfMissing(null, null, this);
    }
}
