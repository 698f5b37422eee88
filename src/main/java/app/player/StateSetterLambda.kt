package app.player

import androidx.compose.runtime.MutableState

/**
 * The lambdas that capture only a state holder, one class for many by [kind]: kinds 8 and 9 read the state (the
 * cast resume's "player shown" and "current video"), every other kind is a setter that turns it on (the screen-time
 * card's "Customize").
 */
class StateSetterLambda(private val state: MutableState<*>, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        8, 9 -> state.value
        else -> {
            (state as MutableState<Any?>).value = true
            Unit
        }
    }
}
