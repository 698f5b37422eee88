/*
 * Starts drag-gesture detection and routes movement, release and cancel to separate handlers. All
 * three share the coroutine scope, state holder and primary animation; only the release handler
 * also gets density, the callback and the secondary animation.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gestures.DragEndHandler
import app.gestures.SheetDragAction
import app.sheet.SheetStateAction
import kotlinx.coroutines.CoroutineScope

internal class DragPointerInputHandler(
    val primaryAnim: v.d_2,
    val density: e3.c_2,
    val scope: CoroutineScope,
    val state: MutableState<Any?>,
    val callback: () -> Unit,
    val secondaryAnim: v.d_2
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // detectDragGestures keeps handling one gesture after another until the pointer input
        // block is cancelled, so this call does not return on its own.
        detectDragGestures(
            onDragEnd = DragEndHandler(primaryAnim, density, scope, state, callback, secondaryAnim),
            onDragCancel = SheetStateAction(scope, state, primaryAnim, 11),
            onDrag = SheetDragAction(scope, state, primaryAnim, 10)
        )
    }
}
