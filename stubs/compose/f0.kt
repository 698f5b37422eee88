// Stands for androidx.compose.foundation.lazy.grid under the obfuscator's names in package f0: a0_2 LazyGridState;
// a0_2.f(state, index) its animateScrollToItem(index), as compiled suspend code calls it with the continuation.
@file:Suppress("unused")

package f0

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlin.coroutines.Continuation

typealias a0_2 = LazyGridState

fun LazyGridState.Companion.f(state: LazyGridState, index: Int, continuation: Continuation<*>): Any? {
    val call: suspend () -> Any? = { state.animateScrollToItem(index) }
    @Suppress("UNCHECKED_CAST")
    return (call as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
}
