/*
 * Animates a scale in two steps, suspending until each step finishes.
 */
package app.actions

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/** A tapped button's bounce (HomeSection kind 11): its scale springs up to 1.15 and settles back at 1. */
suspend fun playBounce(scale: v.d_2) {
    // A 90 ms tween up to 1.15. The medium-bouncy spring that follows is underdamped, so the scale
    // swings past 1 before it settles.
    scale.animateTo(1.15f, tween(90))
    scale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
}
