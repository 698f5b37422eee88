@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Palette.Ink as PanelColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun drawNowPlayingBar(modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "nowPlaying")
    // The three bars use tween lengths of 420, 560 and 700 ms, so they seldom line up and look
    // uneven; bar2 starts at full height while the others start low.
    val bar1 = transition.animateFloat(
        initialValue = 0.35F,
        targetValue = 1.0F,
        animationSpec = infiniteRepeatable(tween(420, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "nowPlayingBar1"
    )
    val bar2 = transition.animateFloat(
        initialValue = 1.0F,
        targetValue = 0.4F,
        animationSpec = infiniteRepeatable(tween(560, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "nowPlayingBar2"
    )
    val bar3 = transition.animateFloat(
        initialValue = 0.6F,
        targetValue = 1.0F,
        animationSpec = infiniteRepeatable(tween(700, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "nowPlayingBar3"
    )
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(7.dp))
            .background(PanelColor, RectangleShape)
            .padding(horizontal = 6.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(2.5.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // Reading the values here, inside the Row content, recomposes only this content on each
        // animation frame.
        val levels = listOf(bar1.value, bar2.value, bar3.value)

        // Each bar's height follows its own animated level.
        for (level in levels) {
            Box(
                Modifier
                    .width(3.dp)
                    .height(13.dp * level)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color.White, RectangleShape)
            )
        }
    }
}

// Polls the player state until it leaves buffering or the timeout runs out.
suspend fun awaitSettled(
    state: AdTimingState,
    index: Int,
    current: BufferState,
    timeoutMs: Long,
    breadcrumbs: Breadcrumbs
): BufferState {
    // Any state other than BUFFERING_ONLY is returned as given, with no polling and no breadcrumb.
    if (current != BufferState.BUFFERING_ONLY) {
        return current
    }
    breadcrumbs.addStep("settle")
    // Uses elapsedRealtime so that wall-clock changes cannot stretch or shorten the wait.
    val deadline = SystemClock.elapsedRealtime() + timeoutMs
    while (SystemClock.elapsedRealtime() < deadline) {
        breadcrumbs.addValue(state.intPair[index])
        // Only state 1 ends the wait with a picture and only 3 keeps polling; every other code
        // ends it at once as NO.
        val verdict = when (state.intPair[index]) {
            1 -> FrameVerdict.PICTURE
            3 -> FrameVerdict.KEEP_WAITING
            else -> FrameVerdict.DEAD
        }
        when (verdict) {
            FrameVerdict.PICTURE -> return BufferState.PLAYING
            // Polls every 100 ms, so the default 2000 ms timeout allows about 20 checks.
            FrameVerdict.KEEP_WAITING -> delay(100L)
            FrameVerdict.DEAD -> return BufferState.NO
        }
    }
    // After the deadline the state is read once more, so a value that changed during the last
    // delay still counts; a code of 3 here returns BUFFERING_ONLY rather than NO.
    val code = state.intPair[index]
    breadcrumbs.addValue(code)
    return when (code) {
        1 -> BufferState.PLAYING
        3 -> BufferState.BUFFERING_ONLY
        else -> BufferState.NO
    }
}

suspend fun awaitSettledDefault(
    state: AdTimingState,
    index: Int,
    current: BufferState,
    breadcrumbs: Breadcrumbs
): BufferState {
    // Waits at most 2000 ms.
    return awaitSettled(state, index, current, 2000L, breadcrumbs)
}

@Composable
fun drawActionButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp,
    content: @Composable BoxScope.() -> Unit
) {
    val scale = remember { Animatable(1.0F) }
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer {
                // Reading the scale inside graphicsLayer applies it at draw time, so the bounce
                // does not recompose or relayout the button.
                scaleX = scale.value
                scaleY = scale.value
            }
            .alpha(if (!enabled) 0.3F else 1.0F)
            .clip(CircleShape)
            .background(Color.White, RectangleShape)
            .border(3.dp, PanelColor, CircleShape)
            .clickable(enabled = enabled) {
                // Short press bounce before handing the click on.
                scope.launch {
                    scale.animateTo(0.9F)
                    scale.animateTo(1.0F)
                }
                // onClick runs right away, without waiting for the bounce coroutine to finish.
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
