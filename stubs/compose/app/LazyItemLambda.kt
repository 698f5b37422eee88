// Bridge: a composable lambda instance that Kotlin hands to a lazy list as its item content (`composableLambdaInstance(...)
// as @Composable LazyItemScope.(Int) -> Unit`). Kotlin's cast to a function type checks the arity, and reads a
// ComposableLambdaImpl's as 2 (the first FunctionN it implements), so the cast fails at run time; this form is the same
// instance behind a four-argument function (scope, index, composer, changed), which the cast takes.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

fun lazyItemLambdaInstance(key: Int, tracked: Boolean, block: Any): Any {
    val lambda = composableLambdaInstance(key, tracked, block)
    return object : kotlin.jvm.internal.Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
        override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
            lambda.invoke(scope, index, composer as Composer, changed as Int)
    }
}
