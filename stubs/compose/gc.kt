// Stands for kotlinx.coroutines.flow under the obfuscator's names in package gc: x0_2 FlowKt, called from compiled
// suspend code with the continuation: l first(flow, predicate), p mapLatest(flow, transform), g collect(flow).
@file:Suppress("unused", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package gc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlin.coroutines.Continuation

object x0_2 {
    @JvmStatic fun l(flow: Flow<*>, predicate: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { (flow as Flow<Any?>).first(predicate as suspend (Any?) -> Boolean) }
        return (call as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
    }
    @JvmStatic fun p(flow: Flow<*>, transform: Function2<*, *, *>): Flow<Any?> =
        (flow as Flow<Any?>).mapLatest(transform as suspend (Any?) -> Any?)
    @JvmStatic fun g(flow: Flow<*>, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { flow.collect() }
        return (call as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
    }
}
