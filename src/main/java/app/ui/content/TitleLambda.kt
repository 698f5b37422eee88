/*
 * A two-argument lambda that renders StyledText with the captured style, text, modifier and color,
 * converting the incoming flags but ignoring their value.
 */
package app.ui.content

import kotlin.jvm.internal.Lambda
import runtime.ComposeOps
import runtime.GroupComposer
import text.LabelStyle
import ui.UiModifier

internal class TitleLambda(
    private val style: LabelStyle,
    private val text: String,
    private val modifier: UiModifier,
    private val color: Long,
    private val changed: Int,
    private val mask: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(
        composer: Any?,
        flags: Any?,
    ): Any? {
        val groupComposer = composer as GroupComposer
        (flags as Number).toInt()
        // The captured changed with bit 0 set, for example 6 becoming 7, goes through
        // updateChangedFlags; mask passes through unchanged.
        StyledText.render(
            ComposeOps.updateChangedFlags(changed or 1),
            mask,
            color,
            modifier,
            text,
            style,
            groupComposer,
        )
        return Unit
    }
}
