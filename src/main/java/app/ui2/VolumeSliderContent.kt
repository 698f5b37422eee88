/*
 * Returns a Material3 slider track lambda that reads the SliderState value and fills a rounded 6
 * dp rail in proportion to it, with two vertical markers at the threshold position when a
 * threshold is given.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Palette as AppColors

// Slider track: the bar width follows the value on a 1..10 scale, capped at maxValue,
// with optional threshold markers drawn inside and above the track.
@OptIn(ExperimentalMaterial3Api::class)
fun VolumeSliderContent(
    maxValue: Int?,
    threshold: Float?,
    trackColor: Color
): @Composable (SliderState) -> Unit = { sliderState ->
    val value = sliderState.value
    val clampedMax = maxValue?.toFloat() ?: 10f
    val fraction = ((value.coerceAtMost(clampedMax) - 1f) / 9f).coerceIn(0f, 1f)
    val activeColor = AppColors.Highlight
    val dottedColor = activeColor.copy(alpha = 0.5f)
    val baseColor = activeColor.copy(alpha = 0.7f)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .clip(CircleShape)
                .background(AppColors.TextPrimary.copy(alpha = 0.12f))
        ) {
            if (threshold != null) {
                // This line is drawn before the fill box, so the fill paints over it once the fill
                // passes the threshold.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // The threshold is already a fraction of the width, not a value on the 1..10
                    // scale: 0.3 puts the line at 30% of the width, and values outside 0..1 are
                    // clamped to the edges.
                    val x = size.width * threshold.coerceIn(0f, 1f)
                    drawLine(dottedColor, Offset(x, 0f), Offset(x, size.height))
                }
            }
            // Fill width comes from fraction: with maxValue 8, a value of 5.5 gives (5.5 − 1) / 9
            // = 0.5, which is half the rail, while 9 is capped to 8 and gives 7/9. A null maxValue
            // caps at 10, and values below 1 give zero width.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction)
                    .height(6.dp)
                    .clip(CircleShape)
                    .background(trackColor)
            )
        }

        // This marker belongs to the outer 16 dp box and is drawn after the rail, so it sits on
        // top of the fill and reaches past the rail above and below.
        if (threshold != null) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val x = size.width * threshold.coerceIn(0f, 1f)
                drawLine(baseColor, Offset(x, 0f), Offset(x, size.height))
            }
        }
    }
}
