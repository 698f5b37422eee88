package app.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Consumes every pointer change on the main pass so nothing underneath receives it.
internal val consumeAllPointerEvents: suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        // Main pass lets children see the event first; consuming afterwards still stops parents
        // and later handlers.
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Loops forever, so it ends only when the pointer input scope is cancelled.
        event.changes.forEach { it.consume() }
    }
}
