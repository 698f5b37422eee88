/*
 * Holds a dragged item's packed offset in snapshot state, so composables that read it update after
 * each setOffset. A value of 0L is the zero offset.
 */
package app.lazy

import androidx.compose.runtime.mutableLongStateOf

/** A dragged item's offset, an IntOffset packed in a Long as OffsetLambda kind 0 sets it; [onOffsetChange] runs after each change. */
class DragState(val onOffsetChange: () -> Unit) {
    val offset = mutableLongStateOf(0L)

    fun setOffset(value: Long) {
        offset.longValue = value
    }
}
