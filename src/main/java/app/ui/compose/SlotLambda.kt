/*
 * Re-invokes a slot composable with five captured arguments, the composer from the first argument
 * and the captured change mask with its lowest bit set; kind selects the composable and decides
 * how the untyped captured values are cast.
 */
package app.ui.compose

import animation.SlotHost
import animation.SlotMotion
import animation.SlotOwner
import animation.SlotSpec
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import runtime.ChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Restart lambda that calls one of two slot composables again with the captured arguments.
 * [kind] 0 calls [SlotContent.content]; any other kind calls [SlotHost.slotHost].
 */
class SlotLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Kind 0 casts all five captured values, so each one must match the parameter types of
            // SlotContent.content.
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                SlotContent.content(
                    first as Modifier,
                    second as SlotState,
                    third as SlotScope,
                    fourth as SlotStyle,
                    fifth as ComposableLambda,
                    composer,
                    ChangedFlags.changedBits(changed or 1),
                )
            }
            else -> {
                // Every other kind passes third and fourth through uncast; only first, second and
                // fifth are cast before the call.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val spec = first as SlotSpec
                val owner = second as SlotOwner
                val motion = fifth as SlotMotion
                val changedFlags = ChangedFlags.changedBits(changed or 1)
                SlotHost.slotHost(spec, owner, third, fourth, motion, composer, changedFlags)
            }
        }
    }
}
