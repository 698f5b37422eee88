// Stands for androidx.compose.foundation.lazy's LazyListState under the obfuscator's name e0.f0_2:
// k scrollToItem(index), and f0_2.f(state, index) animateScrollToItem(index) (both suspending).
@file:Suppress("unused")

package e0

import androidx.compose.foundation.lazy.LazyListState

typealias f0_2 = LazyListState

suspend fun LazyListState.k(index: Int) = scrollToItem(index)

suspend fun LazyListState.Companion.f(state: LazyListState, index: Int) = state.animateScrollToItem(index)

/** LazyListState.scrollToItem(index) as compiled suspend code calls it: the state first, the continuation last. */
fun LazyListState.Companion.j(state: LazyListState, index: Int, continuation: kotlin.coroutines.Continuation<*>): Any? {
    val call: suspend () -> Any? = { state.scrollToItem(index) }
    @Suppress("UNCHECKED_CAST")
    return (call as (kotlin.coroutines.Continuation<Any?>) -> Any?)(continuation as kotlin.coroutines.Continuation<Any?>)
}
