/*
 * A single-method interface, so a lambda can stand in for a gate button's tap action.
 */
package app.data

import androidx.compose.runtime.MutableState

/** What a gate button does when tapped (ParentChannelsContent kind 2): it is handed the state that shows the gate's dialog. */
fun interface ActionHandler {
    fun handle(dialogVisible: MutableState<Boolean>)
}
