/*
 * A two-argument lambda that renders ToggleSwitch on the given composer with the captured checked
 * state, modifier, enabled flag and colors.
 */
package app.ui.content

import kotlin.jvm.internal.Lambda
import runtime.ComposeOps
import runtime.GroupComposer
import ui.UiModifier

internal class ToggleLambda(
    private val checked: Boolean,
    private val modifier: UiModifier,
    private val enabled: Boolean,
    private val colors: ToggleColors,
    // Not read: the flags passed on below are fixed.
    changed: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The changed argument is cast to Number, so a non-number throws, but its value is then
     * discarded.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val groupComposer = composer as GroupComposer
        (changed as Number).toInt()
        val flags = ComposeOps.updateChangedFlags(433)
        ToggleSwitch.render(
            checked,
            modifier,
            enabled,
            colors,
            groupComposer,
            flags,
        )
        return Unit
    }
}
