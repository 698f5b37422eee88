// Stands for Compose 1.8's androidx.compose.ui.input.pointer.PointerInputEventHandler (the handler type pointerInput
// takes there), which the served Compose 1.7.6 lacks; pointerInput(key1, handler) hands it on as the 1.7 block.
@file:JvmName("PointerInputEventHandlerKt")
@file:Suppress("unused")

package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}

fun Modifier.pointerInput(key1: Any?, block: PointerInputEventHandler): Modifier = pointerInput(key1) { with(block) { invoke() } }
