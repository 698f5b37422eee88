package app.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation

/**
 * The awaitPointerEventScope block of [TapGestureHandler] (built as `PriceLine(2, null)`, kind 2 of a
 * merged lambda class; no other kind is built in the tree): [consumeAllPointerEvents], which takes
 * every pointer change so that nothing underneath receives it.
 */
class PriceLine(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) = consumeAllPointerEvents(scope)
}
