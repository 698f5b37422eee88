/*
 * Gives a cast sheet inside an animated-visibility block a fixed width of visibleWidth, and hands
 * it a callback that hides the block by setting the shared visible state to false.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import app.cast2.CastSessionManager2
import app.cast2.CastSheet

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent2(
    playerHolder: CastSessionManager2,
    visibleWidth: Dp,
    visible: MutableState<Boolean>
) {
    val width = visibleWidth
    val modifier = Modifier.width(width)
    // remember keeps the same hide lambda across recompositions, so CastSheet does not receive a
    // new callback object each time.
    val hidden = remember { { visible.value = false } }
    CastSheet(playerHolder, modifier, Color(0UL), hidden)
}
