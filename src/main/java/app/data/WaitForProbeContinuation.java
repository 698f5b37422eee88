/*
 * Suspension frame for NudgeRules.waitForProbe that stores a start time and a previous NudgeRules.
 * On resume it records the result, sets the sign bit of stateBits and re-enters waitForProbe with
 * 0L and itself as the frame.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitForProbeContinuation extends ContinuationImpl {
    public long startedAt;
    public NudgeRules previous;

    public final NudgeRules owner;
    public Object result;
    public int stateBits;

    public WaitForProbeContinuation(NudgeRules owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.waitForProbe(0L, this);
    }
}
