/*
 * Turns press state into a 0-to-1 reach animation that drives both a layer squash and the canvas
 * figure. reach.value is read during composition, so the box recomposes on every animation frame.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * The logo figure (LogoAnimation.kt's drawFigure) as ResourceLambda's other case draws it beside
 * LoadingIndicator, with the same arguments: pressed through [interactionSource], the figure reaches
 * up (progress 0 to 1) and squashes a little, and springs back on release.
 */
@Composable
fun AnimatedHeader(interactionSource: MutableInteractionSource, contentDescription: String, modifier: Modifier) {
    val pressed by interactionSource.collectIsPressedAsState()
    val reach = remember { Animatable(0f) }
    // Keyed on pressed, so each press or release cancels the running animation and starts from the
    // current value; a release at 0.4 springs back from 0.4.
    LaunchedEffect(pressed) {
        // The spring's 0.45 damping lets reach overshoot briefly below 0 on its way back.
        if (pressed) reach.animateTo(1f, tween(durationMillis = 400)) else reach.animateTo(0f, spring(dampingRatio = 0.45f, stiffness = 420f))
    }
    val progress = reach.value
    // The squash takes the raw progress, so during that overshoot it briefly gets a small positive
    // first argument (progress -0.1 gives 0.012), while the figure below is clamped and stays at
    // 0.
    Box(modifier.graphicsLayer { applySquash(-0.12f * progress, 0f) }.semantics { this.contentDescription = contentDescription }) {
        Canvas(Modifier.fillMaxSize()) { drawFigure(progress.coerceIn(0f, 1f), 0f) }
    }
}
