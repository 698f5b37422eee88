// Stands for androidx.compose.runtime.internal's rememberComposableLambda (lowered, tracked) under the invented
// package `lambdas`: ComposableLambdas.remember(key, block, composer).
@file:Suppress("unused")

package lambdas

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer) = e1.m_2.d(key, block, composer)
}
