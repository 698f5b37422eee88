// Stands for androidx.compose.runtime.internal's composable lambdas under the obfuscator's names in
// package e1: f_2 ComposableLambda (f_2(key, block, tracked) makes one), m_2.d rememberComposableLambda.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias f_2 = ComposableLambda

fun f_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

/**
 * d always passes tracked = true, where rememberComposableLambda takes tracked as an argument.
 */
object m_2 {
    /** rememberComposableLambda(key, tracked = true, block), lowered. */
    @JvmStatic fun d(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.rememberComposableLambda(key, true, block, composer)
}
