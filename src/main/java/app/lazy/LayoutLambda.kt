/*
 * A two-kind composable body: each constructor fixes the kind and stores four arguments in the
 * generic fields. Kind 0 hands those fields straight to LazyLayouts.compose. Kind 1 reads the
 * slider state's selection, displayed period start and mode, remembers two StateUpdater callbacks,
 * and passes everything to SliderContent.render.
 */
package app.lazy

import calendar.Period
import calendar.PeriodModel
import kotlin.jvm.internal.Lambda
import material.SliderColors
import material.SliderContent
import material.SliderFormat
import material.SliderSelectable
import material.SliderState
import material.StateUpdater
import modifier.UiModifier
import runtime.ComposeContext
import runtime.ComposerKeys
import runtime.RuntimeSupport

/**
 * Composable body: kind 0 shows a lazy layout, kind 1 shows the slider content.
 */
class LayoutLambda private constructor(
    val mParcelerView: Int,
    val applyCommit: Any?,
    val trim: Any?,
    val lambda: Any?,
    val count: Any?) : Lambda<Unit>(2), (ComposeContext, Int) -> Unit {

    /**
     * Kind 0 stores itemsProvider, modifier, state and content in applyCommit, trim, lambda and
     * count; flags is not stored.
     */
    constructor(itemsProvider: Function0<*>, modifier: UiModifier, state: LazyLayoutState, content: Function2<*, *, *>, flags: Int) : this(0, itemsProvider, modifier, state, content)

    /**
     * Kind 1 stores state, model, format and colors in applyCommit, trim, lambda and count, in
     * that order.
     */
    constructor(state: SliderState, model: PeriodModel, format: SliderFormat, colors: SliderColors) : this(1, state, model, format, colors)

    override operator fun invoke(n: ComposeContext, intValue: Int) {
        when (mParcelerView) {
            0 -> {
                LazyLayouts.compose(applyCommit as Function0<*>, trim as UiModifier, lambda as LazyLayoutState, count as Function2<*, *, *>, n, RuntimeSupport.updateChangedFlags(1))
            }
            else -> {
                val state = applyCommit as SliderState
                // When the low two bits of the changed flags equal 2, no argument has changed; if
                // the composer is also skipping, the whole group is skipped and nothing below
                // runs.
                if (intValue and 3 == 2 && n.getSkipping()) {
                    n.skipToGroupEnd()
                } else {
                    val selection: Long? = state.getSelection()
                    val start = (state.displayed.getValue() as Period).start
                    val mode = state.getMode()
                    val changed = n.changed(state)
                    var remembered = n.rememberedValue()
                    val empty = ComposerKeys.EMPTY
                    // The updater is rebuilt only when the state instance changes or nothing has
                    // been remembered yet; otherwise the same callback object is reused across
                    // recompositions.
                    if (changed || remembered === empty) {
                        remembered = StateUpdater(state, 1)
                        n.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Function1<*, *>
                    // Remembered values are read by position in the composition, so these two
                    // remember steps must keep their order, or each would read the other's slot.
                    val changed2 = n.changed(state)
                    var remembered2 = n.rememberedValue()
                    if (changed2 || remembered2 === empty) {
                        remembered2 = StateUpdater(state, 2)
                        n.updateRememberedValue(remembered2)
                    }
                    SliderContent.render(selection, start, mode, onSelect, remembered2 as Function1<*, *>, trim as PeriodModel, state.bounds,
                            lambda as SliderFormat, state.selectable.getValue() as SliderSelectable, count as SliderColors, n, 0)
                }
            }
        }
    }
}
