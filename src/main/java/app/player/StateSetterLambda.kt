/*
 * Each call returns the held state's current value, read at call time, whatever kind it was built
 * with.
 */
package app.player

import androidx.compose.runtime.MutableState

/** The lambdas that capture only a state holder and read it (kinds 8 and 9: the cast resume's "player shown" and "current video"). */
class StateSetterLambda(private val state: MutableState<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
