package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * How far the pull-to-refresh indicator follows a pull of [offset] px: half of it, so the list seems to resist the
 * pull; [velocity] is the drag's own (DragAnimationState keeps it at 0).
 */
fun applyDragResistance(offset: Float, velocity: Float): Float = ((offset + velocity) * 0.5f).coerceAtLeast(0f)

/**
 * The pull-to-refresh indicator over a list: it comes down with the pull ([DragAnimationState.offsetState]), fading in
 * until the pull reaches the refresh threshold, and spins while the refresh runs (the state is expanded).
 */
@Composable
fun RefreshIndicator(state: DragAnimationState, modifier: Modifier) {
    val offset = state.offsetState.floatValue
    if (offset <= 0f && !state.isExpanded) return
    val progress = (offset / state.startOffset).coerceIn(0f, 1f)
    Box(modifier.graphicsLayer {
        translationY = offset - size.height
        alpha = if (state.isExpanded) 1f else progress
    }) {
        if (state.isExpanded) CircularProgressIndicator(Modifier.size(32.dp))
        else CircularProgressIndicator({ progress }, Modifier.size(32.dp))
    }
}
