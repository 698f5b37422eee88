/*
 * Suspending callback that ignores both arguments. Kind 0 sets the captured BooleanRef to true,
 * and any other kind invokes the DragHandleState's onDragStopped.
 */
package app.ui.dispatch

import app.ui.material.DragHandleState
import kotlin.jvm.internal.Ref

class SuspendAction(val target: Any?, val kind: Int) : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(receiver: Any?, value: Any?) {
        if (kind == 0) {
            (target as Ref.BooleanRef).element = true
            return
        }
        (target as DragHandleState).onDragStopped.invoke()
    }
}
