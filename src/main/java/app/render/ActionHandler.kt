/*
 * Implements the one-argument callbacks that build text layout and manage substituted text for an
 * EditorState, chosen by kind. Kind 0 appends a layout result to a caller's list. Kind 1 stores a
 * substitution in the state's holder and creates the holder and PageParams when none exists. Any
 * other kind switches whether the substitution is shown. ActionDispatcher kind 0 clears this
 * shared holder again, and kind 1 and the switch request semantics, measure and draw passes after
 * changing it.
 */
package app.render

import graphics.ColorValue
import node.StateNotifier
import app.bootstrap.ValueHolder
import text.LayoutInput
import text.LayoutResult
import text.ParagraphLayout
import text.StyledText

/**
 * Callbacks bound to an [EditorState]; [kind] selects which one runs.
 */
class ActionHandler(val state: EditorState, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        // Adds a layout result for the current text once the spec and density are known.
        0 -> {
            // Returns true only when a layout was appended; that needs spec, density, paragraph
            // and measuredIntrinsics all non-null, and otherwise the list is left unchanged.
            val results = arg as MutableList<Any?>
            val params = state.pageParams()
            // The text color comes from colorSource when it has a current color, else it is
            // unspecified.
            val style = state.style.copy(color = state.colorSource?.currentColor() ?: ColorValue.unspecified)
            val spec = params.spec
            var added: LayoutResult? = null
            val layout: LayoutResult?
            if (spec != null) {
                val density = params.density
                if (density != null) {
                    val text = StyledText(params.text)
                    if (params.paragraph != null && params.measuredIntrinsics != null) {
                        // clears bits 2 through 32 of the packed constraints
                        val constraints = params.constraints and 0x1fffffffcL.inv()
                        val input = LayoutInput(
                            text, style, emptyList(), params.maxLines, params.softWrap, params.overflow,
                            density, spec, params.fontResolver, constraints,
                        )
                        val intrinsics = ValueHolder(text, style, emptyList(), density, params.fontResolver)
                        // Intrinsics and paragraph are built fresh from the same masked
                        // constraints used for the layout input.
                        val paragraph = ParagraphLayout(intrinsics, constraints, params.maxLines, params.overflow)
                        layout = LayoutResult(input, paragraph, params.layoutSize)
                    } else {
                        layout = null
                    }
                } else {
                    layout = null
                }
            } else {
                layout = null
            }
            if (layout != null) {
                results.add(layout)
                added = layout
            }
            added != null
        }
        // Stores the substituted text and refreshes its layout parameters.
        1 -> {
            val substitution = (arg as StyledText).text
            val holder = state.holder
            if (holder != null) {
                // An equal substitution skips the update but still triggers the notifications
                // below and returns true; a holder without params records only the new text.
                if (substitution != holder.substitution) {
                    holder.substitution = substitution
                    val params = holder.params
                    if (params != null) {
                        params.text = substitution
                        params.style = state.style
                        params.fontResolver = state.fontResolver
                        params.overflow = state.overflow
                        params.softWrap = state.softWrap
                        params.maxLines = state.maxLines
                        params.minLines = state.minLines
                        params.invalidate()
                    }
                }
            } else {
                // A new holder keeps the original text beside the substitution, and its params
                // take their density from the state's current page params.
                val fresh = EditorHolder(state.text, substitution)
                val params = PageParams(
                    substitution, state.style, state.fontResolver, state.overflow, state.softWrap,
                    state.maxLines, state.minLines,
                )
                params.updateDensity(state.pageParams().density)
                fresh.params = params
                state.holder = fresh
            }
            StateNotifier.notifySemantics(state)
            StateNotifier.notifyMeasure(state)
            StateNotifier.notifyDraw(state)
            true
        }
        // Switches between the original and the substituted text.
        else -> {
            val showing = arg as Boolean
            val holder = state.holder
            // With no holder there is nothing to switch, so it returns false without requesting
            // any pass.
            if (holder == null) {
                false
            } else {
                holder.showing = showing
                StateNotifier.notifySemantics(state)
                StateNotifier.notifyMeasure(state)
                StateNotifier.notifyDraw(state)
                true
            }
        }
    }
}
