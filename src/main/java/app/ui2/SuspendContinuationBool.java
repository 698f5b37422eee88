/*
 * Resume point for BlockListViewModel.toggleShow. invokeSuspend stores the result, sets the sign
 * bit of stateBits, and re-enters toggleShow with null and false arguments and this object as the
 * continuation.
 */
package app.ui2;

import app.data.BlockableShow;
import app.ui.ConditionalCallbackAction;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationBool extends ContinuationImpl {
    public SuspendContinuationBool(BlockListViewModel blockListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = blockListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.toggleShow(null, false, null, null, this);
    }

    /**
     * viewModel, prefs, flag and session are writable slots that this class never sets.
     */
    public BlockListViewModel viewModel;
    public final BlockListViewModel owner;
    public BlockableShow prefs;
    public boolean flag;
    public int stateBits;
    public ConditionalCallbackAction session;
    public Object result;
}
