// Stands for rememberComposableLambda(key, tracked, block) in its lowered form (composer last), for compiled code
// that calls it by its real name: the lambda is remembered in the composition and updated with the new block.
@file:JvmName("LoweredComposableLambdaKt")
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda {
    val remembered = composer.rememberedValue()
    val lambda = if (remembered === Composer.Empty) {
        ComposableLambdaImpl(key, tracked, block).also { composer.updateRememberedValue(it) }
    } else remembered as ComposableLambdaImpl
    lambda.update(block)
    return lambda
}
