package app.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.common.DragCancelCallback
import app.gestures.DragDeltaCallback
import app.gestures.DragStartCallback

class TapGestureHandler2(@JvmField val touchSlop: Float, @JvmField val onTap: d.e0_2?) :
    PointerInputEventHandler {
    override suspend fun b2.z_2.invoke() {
        // This one accumulator is shared by all four callbacks.
        val dragDistance = kotlin.jvm.internal.Ref.FloatRef()
        val onDragStart = DragStartCallback(8, dragDistance)
        // When the drag ends, onTap runs only if the accumulated value exceeds touchSlop. The
        // value is then reset.
        val onDragEnd = AnimationEndAction(dragDistance, touchSlop, onTap)
        val onDragCancel = DragCancelCallback(7, dragDistance)
        val onDrag = DragDeltaCallback(5, dragDistance)
        val gestureSlop = y.a0_2.a
        y.u1_2.c(this, y.x_2(onDragStart, onDrag, onDragEnd, onDragCancel, null))
    }
}
