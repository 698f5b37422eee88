/*
 * Draws and animates a dismissible update card whose icon and action badge are both four-pointed
 * stars. A drag gesture moves the card through a shared offset Animatable, and the card's scale
 * and opacity are recomputed from that offset on every recomposition. On release the same drag
 * distance decides between animating the card away and springing it back. A swiping flag shared by
 * the drag callbacks and the click handler keeps a drag from also counting as a tap.
 */
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import com.synerel.bombom.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

// Four-pointed star around (x, y): every edge bends in towards the centre.
fun DrawScope.drawDiamond(color: Color, x: Float, y: Float, radius: Float) {
    // Each curve runs from one tip to the next with (x, y) as its control point, so the path is
    // pulled toward the centre. For example, radius 6 at (6, 6) gives tips at (6, 0), (12, 6), (6,
    // 12) and (0, 6), and the path starts and ends at the top tip.
    val path = Path()
    val top = y - radius
    path.moveTo(x, top)
    path.quadraticTo(x, y, x + radius, y)
    path.quadraticTo(x, y, x, y + radius)
    path.quadraticTo(x, y, x - radius, y)
    path.quadraticTo(x, y, x, top)
    path.close()
    drawPath(path, color)
}

// Update card: tapping it calls onTap, dragging it far enough away calls onSwipeDismiss.
// A null title or message falls back to the built-in texts.
@Composable
@JvmName("UpdateNudge")
fun UpdateNudgeBlock(
    onTap: () -> Unit,
    onSwipeDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String?,
) {
    // Every animation below runs in this composition-scoped coroutine scope, because drag
    // callbacks cannot call suspending Animatable methods directly.
    val scope = rememberCoroutineScope()
    // per-card, never shared/static
    val offset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
    // Stays at 1 until a dismiss animates it to 0, and it multiplies the drag-based shrink factor.
    val scale = remember { Animatable(1f) }
    // Set for the whole gesture and its follow-up animation, so the clickable below ignores taps
    // until the card has settled.
    val swiping = remember { mutableStateOf(false) }
    val density = LocalDensity.current

    // The card shrinks and fades with the drag distance, by at most 35 %.
    val dragDistance = max(abs(offset.value.x), abs(offset.value.y))
    // At density 2, maxDragPx is 520, so a 104 px drag gives 0.8 and a 300 px drag hits the cap,
    // giving 0.65.
    val maxDragPx = with(density) { 260.dp.toPx() }
    val visualScale = (1f - min(dragDistance / maxDragPx, 0.35f)) * scale.value
    val cardShape = RoundedCornerShape(18.dp)

    // Offset and graphicsLayer come before shadow, clip and border, so all of them move and shrink
    // with the card. pointerInput comes before the inner padding, so the padded area also takes
    // drags.
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .widthIn(max = 520.dp)
            .fillMaxWidth()
            .offset { IntOffset(offset.value.x.roundToInt(), offset.value.y.roundToInt()) }
            .graphicsLayer {
                scaleX = visualScale
                scaleY = visualScale
                // Opacity follows the same factor, so a card at the cap is drawn at 65 % alpha.
                alpha = visualScale
            }
            .shadow(10.dp, cardShape)
            .clip(cardShape)
            .background(Palette.cardBackground)
            .border(1.dp, Palette.cardBorder, cardShape)
            .pointerInput(Unit) {
                // Distance is measured as the larger of the two axes, so a drag in any direction
                // counts the same.
                detectDragGestures(
                    onDragStart = { swiping.value = true },
                    onDragEnd = {
                        val distance = max(abs(offset.value.x), abs(offset.value.y))
                        val limitPx = with(density) { 260.dp.toPx() }
                        scope.launch {
                            // The dismiss threshold equals the shrink cap, 0.35 × 260 dp = 91 dp,
                            // so a release is dismissed exactly when the card has reached its
                            // smallest drag size.
                            if (distance / limitPx >= 0.35f) {
                                // animateTo suspends, so onSwipeDismiss runs only after the card
                                // has shrunk and faded to nothing.
                                scale.animateTo(0f)
                                onSwipeDismiss()
                            } else {
                                // A short drag springs back to the origin, and the card's scale
                                // and alpha recover with it.
                                offset.animateTo(Offset.Zero)
                            }
                            // This is reset only after either animation finishes, so a tap during
                            // the return is still ignored.
                            swiping.value = false
                        }
                    },
                    onDragCancel = {
                        scope.launch {
                            // A cancelled gesture always returns the card and never dismisses it.
                            offset.animateTo(Offset.Zero)
                            swiping.value = false
                        }
                    },
                ) { change, dragAmount ->
                    change.consume()
                    // snapTo moves the card without animation, adding each delta so it tracks the
                    // finger.
                    scope.launch { offset.snapTo(offset.value + dragAmount) }
                }
            }
            .clickable { if (!swiping.value) onTap() }
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Palette.accent.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            NudgeIcon(22.dp, Palette.iconTint)
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title ?: stringResource(R.string.update_nudge_title),
                color = Palette.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = message ?: stringResource(R.string.update_nudge_message_play),
                color = Palette.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 17.sp,
            )
        }
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(Palette.accent),
            contentAlignment = Alignment.Center,
        ) {
            Canvas(modifier = Modifier.size(12.dp)) {
                // Half the smaller side is used as the radius so the star fits the 12 dp canvas
                // inside the 26 dp accent circle.
                drawDiamond(Color.White, center.x, center.y, size.minDimension / 2f)
            }
        }
    }
}

// The update card's icon: a four-pointed star of the given size and colour.
@Composable
private fun NudgeIcon(size: androidx.compose.ui.unit.Dp, tint: Color) {
    androidx.compose.foundation.Canvas(Modifier.size(size)) {
        // The centre comes from the canvas's own width and height, and the radius from its smaller
        // side.
        drawDiamond(tint, this.size.width / 2, this.size.height / 2, this.size.minDimension / 2)
    }
}
