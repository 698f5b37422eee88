// Stands for kotlinx.coroutines under the obfuscator's names in package dc: x_2 CoroutineScope,
// a0_2 the builders (r launch, A withContext/runBlocking, g delay), j0_2 Dispatchers (b IO).
@file:Suppress("unused", "UNCHECKED_CAST")

package dc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias x_2 = CoroutineScope

object j0_2 {
    @JvmField val a: CoroutineContext = Dispatchers.Default
    @JvmField val b: CoroutineContext = Dispatchers.IO
}

/**
 * r always starts the coroutine with CoroutineStart.DEFAULT and takes no start argument, unlike
 * kotlinx.coroutines' launch, where start is a parameter; a null context also falls back to
 * EmptyCoroutineContext.
 */
object a0_2 {
    /** launch(scope, context, start, block) with its $default mask: 1 context, 2 start. */
    @JvmStatic fun r(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, default: Int): Job =
        scope.launch(if (default and 1 != 0 || context == null) EmptyCoroutineContext else context,
            CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
    /** withContext(context, block), called from compiled suspend code with its continuation. */
    @JvmStatic fun A(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?) }
        return (call as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
    }
    /** delay(timeMillis), called from compiled suspend code with its continuation. */
    @JvmStatic fun g(timeMillis: Long, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { kotlinx.coroutines.delay(timeMillis) }
        return (call as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
    }
    /** runBlocking(context, block). */
    @JvmStatic fun A(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.runBlocking(context, block as suspend CoroutineScope.() -> Any?)
}
