/*
 * Resume point for BlockListViewModel.loadShows. invokeSuspend records the result, sets the top
 * bit of stateBits, and calls loadShows again with null arguments and this object as its
 * continuation.
 */
package app.ui2;

import app.data.EventTracker;
import app.data.PrefsStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public SuspendContinuation2(BlockListViewModel blockListViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = blockListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadShows(null, null, null, null, null, this);
    }

    /**
     * viewModel, account and settings are writable slots that this class never sets.
     */
    public BlockListViewModel viewModel;
    public final BlockListViewModel owner;
    public EventTracker account;
    public PrefsStore settings;
    public int stateBits;
    public Object result;
}
