/*
 * Adapts a no-argument action to a one-argument callback, checking the argument's type by kind
 * before running the action.
 */
package app.actions

import androidx.compose.foundation.text.KeyboardActionScope
import app.data.MessageDetails

/**
 * One-argument callback that ignores its argument and runs [action]; [kind] selects the
 * expected argument type.
 */
class UnitCallback(val action: () -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // The cast runs before the action, so an argument of the wrong type throws
                // ClassCastException and the action is never run.
                val details = o as MessageDetails
                action.invoke()
            }
            1 -> {
                (o as Boolean)
                action.invoke()
            }
            2 -> {
                val actions = o as KeyboardActionScope
                action.invoke()
            }
            3 -> {
                // Kinds 3 and 4, and every kind above 2 other than those, expect an o1.b_2
                // argument.
                val value = o as o1.b_2
                action.invoke()
            }
            4 -> {
                val value = o as o1.b_2
                action.invoke()
            }
            else -> {
                val value = o as o1.b_2
                action.invoke()
            }
        }
    }
}
