/*
 * Performs one of three actions chosen by kind: shifting a DragState by an Animatable's IntOffset,
 * or calling p0 with amount, either gated by two highlight states or with an alpha read from a
 * State.
 */
package app.lazy

import r1.*
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import app.overlay.ScrollHolder
import kotlin.jvm.internal.Lambda

class OffsetLambda(
    private val kind: Int,
    private val amount: Long,
    private val source: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val animatable = o as Animatable<*, *>
                val dragState = source as DragState
                // amount packs x in its high 32 bits and y in its low 32, and the sum is repacked
                // the same way, with y masked so a negative y can't reach the x bits; (10, 20)
                // plus (3, 4) gives (13, 24).
                val c = (animatable.value as androidx.compose.ui.unit.IntOffset).let { ((it.x + (amount shr 32).toInt()).toLong() shl 32) or ((it.y + amount.toInt()).toLong() and 0xffffffffL) }
                dragState.setOffset(c)
                dragState.onOffsetChange.invoke()
            }
            1 -> {
                val drawScope = o as r1.d_2
                val lazy = source as ScrollHolder
                if ((lazy.primaryHighlight.value as Boolean) || (lazy.secondaryHighlight.value as Boolean)) {
                    r1.d_2.p0(drawScope, amount, 0L, 0L, 0f, null, 0, 126)
                }
            }
            else -> {
                val drawScope = o as r1.d_2
                // An alpha outside 0..1 is clamped, so 1.4 is passed as 1.
                val drawAlpha = ((source as State<*>).value as Number).toFloat().coerceIn(0f, 1f)
                r1.d_2.p0(drawScope, amount, 0L, 0L, drawAlpha, null, 0, 118)
            }
        }
    }
}
