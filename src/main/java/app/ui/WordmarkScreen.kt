/*
 * Draws a three-part word as a heading row. A single phase loops linearly from 0 to 1 every 2800
 * ms. From it, each part blends between its own color and the next and bobs up and down, each
 * offset in time by its position. Each part also keeps a fixed tilt. The plain function at the end
 * runs the composable through a supplied composer.
 */
@file:JvmName("WordmarkScreen")

package app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.sin

val letters = listOf("Bo", "nb", "on")

val boneColors = listOf(
	Color(1.0f, 0.82f, 0.30f),  // warm amber
	Color(1.0f, 0.48f, 0.48f),  // soft coral
	Color(0.43f, 0.72f, 1.00f)  // shallow sky blue
)

/**
 * Fixed tilts in degrees, one per part of letters, read by the same index.
 */
val boneHueOffsets = listOf(-2.5f, 1.5f, -1.0f)

@Composable
fun AnimatedWordmark(fontSize: Int) {
	val infinitePulse = rememberInfiniteTransition(label = "wordmark")
	val phase by infinitePulse.animateFloat(
		0.0f,
		1.0f,
		infiniteRepeatable(tween(2800, easing = LinearEasing), RepeatMode.Restart),
		label = "phase"
	)

	Row(
		modifier = Modifier.semantics { heading() },
		verticalAlignment = Alignment.CenterVertically
	) {
		letters.forEachIndexed { index, letter ->
			val position = index.toFloat()
			// Each letter blends from its color toward the next one.
			val blend = (sin((0.45f * position + phase) * 2.0f * PI.toFloat()) + 1.0f) / 2.0f
			val from = boneColors[index % boneColors.size]
			// The index wraps, so the last part blends toward the first color.
			val to = boneColors[(index + 1) % boneColors.size]
			// The vertical bob ranges over ±1.8 dp and is spaced 0.35 of a cycle per part.
			val shimmerPhase = sin((position * 0.35f + phase) * 2.0f * PI.toFloat())
			val mix = blend.coerceIn(0f, 1f)
			Text(
				text = letter,
				modifier = Modifier.offset(y = (shimmerPhase * 1.8f).dp).rotate(boneHueOffsets[index]),
				color = Color(
					red = (to.red - from.red) * mix + from.red,
					green = (to.green - from.green) * mix + from.green,
					blue = (to.blue - from.blue) * mix + from.blue
				),
				fontSize = fontSize.sp,
				fontWeight = FontWeight.Bold
			)
		}
	}
}

/** [AnimatedWordmark] in the lowered form its Java restart lambda (IntPairLambda) calls, the changed flags before the composer. */
fun drawWordmark(fontSize: Int, changed: Int, composer: androidx.compose.runtime.Composer) {
	// The lambda is cast to a function of a composer and an Int and called with 0 as that Int, so
	// the changed value passed to this function is not forwarded.
	val content: @Composable () -> Unit = { AnimatedWordmark(fontSize) }
	@Suppress("UNCHECKED_CAST")
	(content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
