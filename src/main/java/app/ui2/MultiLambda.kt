/*
 * Adapts an index-based callback into a one-argument function. The argument is read as a number
 * and used to index target. Kinds 0 and 6 pass both the index and the element to a two-argument
 * callback; every other kind passes only the element to a ComposeLambda.
 */
package app.ui2

import w0.*
import androidx.compose.foundation.gestures.Orientation

internal class MultiLambda(
    private val kind: Int,
    private val callback: Any,
    private val target: Any
) : Function1<Any?, Any?> {

    /**
     * If kind does not match the real types of callback and target, the casts throw. An index
     * outside the list also throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val idx = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                return (callback as Function2<Int, Any?, Any?>).invoke(idx, (target as List<Any?>)[idx])
            }
            1 -> {
                val idx = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                return (callback as ComposeLambda).invoke((target as List<Any?>)[idx])
            }
            // Kind 6 needs target to be an ArrayList, not just any List.
            6 -> {
                val idx = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                return (callback as Function2<Int, Any?, Any?>).invoke(idx, (target as ArrayList<Any?>)[idx])
            }
            else -> {
                val idx = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                return (callback as ComposeLambda).invoke((target as List<Any?>)[idx])
            }
        }
    }
}
