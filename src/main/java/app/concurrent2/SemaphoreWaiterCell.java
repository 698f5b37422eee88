/*
 * Adapts a CancellableContinuation to the waiter interfaces used by SemaphoreImpl, forwarding
 * activity checks, cancellation and completion straight to it. The two resume paths differ: resume
 * clears the semaphore's owner through SemaphoreImpl.ownerUpdater before resuming. tryResume
 * attempts the resume first and clears the owner only when the delegate returns a non-null token.
 * Both wrap the semaphore and this cell in a CancelHandler, kind 0 for resume and 1 for tryResume,
 * and pass it as the handler.
 */
package app.concurrent2;

import app.playback.CancellableContinuation;
import app.playback.ContinuationWaiter;
import app.playback.Waiter;

import db.Unit;

import ib.CoroutineContext;

import ic.Segment;
import ic.Symbol;

import sb.ValueProvider;

public final class SemaphoreWaiterCell implements Waiter, ContinuationWaiter {
    public final CancellableContinuation delegate;
    public final SemaphoreImpl this$0;

    public SemaphoreWaiterCell(SemaphoreImpl semaphore, CancellableContinuation cancellableContinuation) {
        this.this$0 = semaphore;
        this.delegate = cancellableContinuation;
    }

    @Override
    public final void invokeOnCancellation(Segment segment, int index) {
        this.delegate.invokeOnCancellation(segment, index);
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public final void resume(ValueProvider valueProvider, Object obj) {
        // The value must be a db.Unit, and anything else throws ClassCastException before the
        // owner is touched.
        Unit unit = (Unit) obj;
        SemaphoreImpl.ownerUpdater.set(this.this$0, null);
        CancelHandler cancelWaiterCell = new CancelHandler(this.this$0, this, 0);
        this.delegate.resume(cancelWaiterCell, unit);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final boolean cancel(Throwable th) {
        return this.delegate.cancel(th);
    }

    @Override
    public final Symbol tryResume(ValueProvider valueProvider, Object obj) {
        Unit unit = (Unit) obj;
        CancelHandler cancelWaiterCell = new CancelHandler(this.this$0, this, 1);
        Symbol r = this.delegate.tryResume(cancelWaiterCell, unit);
        // A null token means the resume was not taken, so the owner is left as it was.
        if (r != null) {
            SemaphoreImpl.ownerUpdater.set(this.this$0, null);
        }
        return r;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }

    @Override
    public final void completeResume(Object obj) {
        this.delegate.completeResume(obj);
    }
}
