/*
 * Re-runs SlotContent.layout with the state, scope, alignment, range bounds, content and change
 * mask captured at construction, using the composer passed as the first argument.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import runtime.ChangedFlags
import androidx.compose.runtime.Composer
import ui.VerticalAlignment

/**
 * Restart lambda that calls [SlotContent.layout] again with the captured arguments.
 */
class ApplyLambda(
    @JvmField val state: SlotState,
    @JvmField val scope: SlotScope,
    @JvmField val alignment: VerticalAlignment,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val content: ComposableLambda,
    @JvmField val changed: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // ORs in the lowest bit, so the re-run call always receives it set whatever the captured
        // mask held.
        val changedFlags = ChangedFlags.changedBits(changed or 1)
        SlotContent.layout(state, scope, alignment, start, end, content, composer, changedFlags)
    }
}
