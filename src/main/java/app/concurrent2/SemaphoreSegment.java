/*
 * Forms one node in a chain of semaphore segments, and each node owns a fixed array of slots sized
 * by SemaphoreConstants.segmentSize. Cancelling a waiter overwrites its slot with the CANCELLED
 * marker and then tells the Segment base class that a slot was removed.
 */
package app.concurrent2;

import ib.CoroutineContext;

import ic.Segment;
import ic.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int channel) {
        super(id, prev, channel);
    }

    @Override
    public final int slotCount() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void onSlotCancelled(int index, CoroutineContext context) {
        Symbol cancelled = SemaphoreConstants.cancelledMarker;
        // The marker is stored before onSlotRemoved runs, so the slot is already marked when the
        // base-class hook is called.
        this.slots.set(index, cancelled);
        onSlotRemoved();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
