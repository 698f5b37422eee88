/*
 * Feeds scroll deltas into a shared DragAnimationState to drive a pull gesture. c0 adds positive
 * low-half deltas to dragOffset, and q0 takes negative ones back out. Both write the resisted
 * value into offsetState. P ends the gesture: it clears the drag fields, then either sets the
 * expanded state and launches a release coroutine, or animates the offset back to zero.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableFloatState;

public final class NestedFlingScrollConnection extends a2.a_2 {
    public final /* synthetic */ DragAnimationState state;

    public NestedFlingScrollConnection(DragAnimationState dragAnimationState) {
        this.state = dragAnimationState;
    }

    @Override // a2.a_2
    public final Object P(long j, Continuation continuation) {
        DragAnimationState dragAnimationState = this.state;
        // Both checks read the drag fields before the next two lines clear them. Reading after the
        // reset would always see zero.
        boolean pastThreshold = dragAnimationState.dragTarget >= dragAnimationState.startOffset;
        boolean wasDragged = dragAnimationState.dragOffset > 0.0f;
        dragAnimationState.dragTarget = 0.0f;
        dragAnimationState.dragOffset = 0.0f;
        if (wasDragged) {
            // Expanding needs a peak dragTarget at or above startOffset, visibleState true, and
            // not already expanded. With startOffset 60, a peak of 80 expands and a peak of 40
            // animates back to 0.
            if (pastThreshold && ((Boolean) dragAnimationState.visibleState.getValue()).booleanValue() && !dragAnimationState.isExpanded()) {
                dragAnimationState.expandedState.setValue(true);
                DragAnimationState.animateTo(dragAnimationState, dragAnimationState.thresholdLow);
                BuildersKt.launch(dragAnimationState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshReleaseCoroutine(dragAnimationState, null, 6));
                return new e3.q_2(0L);
            }
            DragAnimationState.animateTo(dragAnimationState, 0.0f);
        }
        return new e3.q_2(0L);
    }

    @Override // a2.a_2
    public final long c0(long j, long j2, int i) {
        DragAnimationState dragAnimationState = this.state;
        MutableFloatState toggleControl = dragAnimationState.offsetState;
        // Acts only when i is 1, the low-half float is positive, the state is visible and it is
        // not expanded; otherwise it returns 0L. Any running animationJob is cancelled before the
        // offset changes.
        if (i == 1 && !(Float.intBitsToFloat((int) (j2 & 4294967295L)) <= 0.0f) && ((Boolean) dragAnimationState.visibleState.getValue()).booleanValue() && !dragAnimationState.isExpanded()) {
            kotlinx.coroutines.Job job = dragAnimationState.animationJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
            float intBitsToFloat = Float.intBitsToFloat((int) (j2 & 4294967295L));
            // Example: a dragOffset of 5 plus a delta of 10 gives 15, and offsetState becomes
            // applyDragResistance(15, dragVelocity). dragTarget keeps the largest resisted offset
            // seen. The result packs 0f in the high half and the whole delta in the low half.
            float f = dragAnimationState.dragOffset + intBitsToFloat;
            dragAnimationState.dragOffset = f;
            toggleControl.setFloatValue(RefreshIndicatorKt.applyDragResistance(f, dragAnimationState.dragVelocity));
            dragAnimationState.dragTarget = Math.max(dragAnimationState.dragTarget, toggleControl.getFloatValue());
            return (((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j2 & 4294967295L))) & 4294967295L);
        }
        return 0L;
    }

    @Override // a2.a_2
    public final long q0(int i, long j) {
        if (i == 1 && !(Float.intBitsToFloat((int) (j & 4294967295L)) >= 0.0f)) {
            DragAnimationState dragAnimationState = this.state;
            if (!(dragAnimationState.dragOffset <= 0.0f)) {
                // The amount removed is capped at dragOffset, so the offset never drops below
                // zero. A delta of -3 with dragOffset 5 leaves 2 and returns -3; a delta of -8
                // leaves 0 and returns -5.
                float min = Math.min(-Float.intBitsToFloat((int) (4294967295L & j)), dragAnimationState.dragOffset);
                float f = dragAnimationState.dragOffset - min;
                dragAnimationState.dragOffset = f;
                dragAnimationState.offsetState.setFloatValue(RefreshIndicatorKt.applyDragResistance(f, dragAnimationState.dragVelocity));
                return (((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(-min) & 4294967295L);
            }
        }
        return 0L;
    }
}
