// Stands for androidx.compose.animation's EnterExitTransitionKt under the obfuscator's name u.b0_2:
// b fadeIn and c fadeOut with their $default masks (1 animationSpec, 2 initial/target alpha),
// d slideInHorizontally, e slideInVertically, f slideOutHorizontally, g slideOutVertically (offset lambda
// only); a on a transition is plus.
@file:Suppress("unused", "UNCHECKED_CAST")

package u

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically

object b0_2 {
    /**
     * Takes no initialAlpha, so the fade always starts from fadeIn's default of 0; c likewise
     * always fades out to fadeOut's default of 0.
     */
    @JvmStatic fun b(animationSpec: FiniteAnimationSpec<Float>?, default: Int): EnterTransition =
        if (default and 1 != 0 || animationSpec == null) fadeIn() else fadeIn(animationSpec)
    @JvmStatic fun c(animationSpec: FiniteAnimationSpec<Float>?, default: Int): ExitTransition =
        if (default and 1 != 0 || animationSpec == null) fadeOut() else fadeOut(animationSpec)
    /**
     * No animationSpec is taken, so d to g always slide with the library's default spring.
     */
    @JvmStatic fun d(initialOffsetX: Function1<*, *>): EnterTransition = slideInHorizontally(initialOffsetX = initialOffsetX as (Int) -> Int)
    @JvmStatic fun e(initialOffsetY: Function1<*, *>): EnterTransition = slideInVertically(initialOffsetY = initialOffsetY as (Int) -> Int)
    @JvmStatic fun f(targetOffsetX: Function1<*, *>): ExitTransition = slideOutHorizontally(targetOffsetX = targetOffsetX as (Int) -> Int)
    @JvmStatic fun g(targetOffsetY: Function1<*, *>): ExitTransition = slideOutVertically(targetOffsetY = targetOffsetY as (Int) -> Int)
}

fun EnterTransition.a(enter: EnterTransition): EnterTransition = this + enter
fun ExitTransition.a(exit: ExitTransition): ExitTransition = this + exit

/** s_2 the AnimatedVisibilityScope (the scope AnimatedVisibility and AnimatedContent hand their content). */
typealias s_2 = androidx.compose.animation.AnimatedVisibilityScope

/** m_2 the AnimatedContentTransitionScope (of any state), w_2 the ContentTransform it builds. */
typealias m_2 = androidx.compose.animation.AnimatedContentTransitionScope<*>
typealias w_2 = androidx.compose.animation.ContentTransform
