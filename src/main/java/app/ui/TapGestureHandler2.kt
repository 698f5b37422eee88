/*
 * Sets up drag detection whose four callbacks share one float counter. When a drag ends, the
 * counter is compared with touchSlop to decide whether onTap runs, and then it is reset.
 */
package app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.common.DragCancelCallback
import app.gestures.DragDeltaCallback
import app.gestures.DragStartCallback

class TapGestureHandler2(@JvmField val touchSlop: Float, @JvmField val onTap: TapCallback?) :
    PointerInputEventHandler {
    override suspend fun b2.z_2.invoke() {
        // A fresh counter, starting at zero, is created on every invocation.
        val dragDistance = kotlin.jvm.internal.Ref.FloatRef()
        val onDragStart = DragStartCallback(8, dragDistance)
        val onDragEnd = AnimationEndAction(dragDistance, touchSlop, onTap)
        val onDragCancel = DragCancelCallback(7, dragDistance)
        val onDrag = DragDeltaCallback(5, dragDistance)
        val gestureSlop = { true }
        detectDragGestures(onDragStart, onDragEnd as () -> Unit, onDragCancel, onDrag)
    }
}
