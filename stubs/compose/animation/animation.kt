// Stands for androidx.compose.animation's AnimatedContentKt under the obfuscator's name
// androidx.compose.animation.a_2: c is `enter togetherWith exit`, the ContentTransform.
@file:Suppress("unused", "ClassName")

package androidx.compose.animation

object a_2 {
    @JvmStatic fun c(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit
}
