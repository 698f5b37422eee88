/*
 * Writes an incoming value into one Compose state, with switchIndex deciding the expected type.
 * Most indexes cast to String and throw on a mismatch, while 2 and 7 silently ignore input that is
 * not a String. Index 4 takes an IntSize and 6 a StatsTab. Index 5 ignores the input and flips a
 * Boolean state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.insights.StatsTab
import app.player.readBooleanState
import app.player.setBooleanState

class StateSetter(
    val stateField: MutableState<Any?>,
    val switchIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (switchIndex) {
            0 -> stateField.value = input as String
            1 -> stateField.value = input as String
            2 -> (input as? String)?.let { stateField.value = it }
            3 -> stateField.value = input as String
            4 -> stateField.value = input as androidx.compose.ui.unit.IntSize
            5 -> setBooleanState(stateField as MutableState<Boolean>, !readBooleanState(stateField as MutableState<Boolean>))
            6 -> stateField.value = input as StatsTab
            7 -> (input as? String)?.let { stateField.value = it }
            else -> stateField.value = input as String
        }
    }
}
