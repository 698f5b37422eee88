/*
 * Nested-scroll hook that keeps a collapsing offset in a MutableFloatState, clamped between minus
 * maxOffset and zero after each scroll.
 */
package app.search;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.MutableFloatState;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class OffsetClampingConnection extends PostScrollConnection {
    public final MutableFloatState offset;
    public final float maxOffset;

    public OffsetClampingConnection(float maxOffset, MutableFloatState offset) {
        this.maxOffset = maxOffset;
        this.offset = offset;
    }

    /** Adds the vertical part of the first offset to the state, kept within [-maxOffset, 0]. */
    @Override
    public final long afterScroll(long consumed, long available, int source) {
        // The low 32 bits of a packed Offset hold y. For example, maxOffset 100, offset -80 and y
        // -30 give -110, which is stored as -100. Returning 0 consumes nothing.
        if (Float.intBitsToFloat((int) (consumed & 4294967295L)) != 0.0f) {
            MutableFloatState offset = this.offset;
            float current = offset.getFloatValue();
            float next = Float.intBitsToFloat((int) (consumed & 4294967295L)) + current;
            offset.setFloatValue(RangesKt.coerceIn(next, -this.maxOffset, 0.0f));
        }
        return 0L;
    }
}
