/*
 * Two-argument callback that renders KryoPi with the captured enabled flag and content. It passes
 * the first argument as the Composer and ignores the second. The constructor's changed value is
 * not stored, and only kind 0 does anything.
 */
package app.ui.dispatch

import androidx.compose.runtime.Composer
import runtime.RuntimeSupport.updateChangedFlags
import app.widgets.KryoPi
import kotlin.jvm.internal.Lambda

class RenderAction private constructor(
    val kind: Int,
    val target: Any?,
    val enabled: Boolean
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    constructor(enabled: Boolean, content: (Composer, Int) -> Unit, changed: Int) : this(0, content, enabled)

    override fun invoke(p1: Any?, p2: Any?) {
        if (kind == 0) {
            KryoPi.render(enabled, target as (Composer, Int) -> Unit, p1 as Composer, updateChangedFlags(1))
        }
    }
}
