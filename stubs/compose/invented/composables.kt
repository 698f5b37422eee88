// Stands for androidx.compose.runtime.internal's rememberComposableLambda (lowered, tracked) under the invented
// packages `composables` and `lambdas`: ComposableLambdas.rememberLambda / remember(key, block, composer).
@file:Suppress("unused")

package composables

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer) = e1.m_2.d(key, block, composer)
}
