/*
 * Forwards two states' current values to a callback when tapped.
 */
package app.actions

import androidx.compose.runtime.MutableState

/**
 * The block dialog's Block (BlockScreenLambda kind 0, kind 5 here): hands the dialog's two switches, the whole
 * channel and "don't ask again", to the confirm callback.
 */
class ActionLambda(
    val onConfirm: Function2<Any?, Any?, Any?>,
    val first: MutableState<*>,
    val second: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    /**
     * Values are read at tap time, first then second; kind is not read.
     */
    override fun invoke() {
        onConfirm(first.value, second.value)
    }
}
