@file:JvmName("LoadingProgress")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Three more one-Float pieces of the loading indicator, restarted by FloatParamHandler (kinds 2, 3 and
// the default) beside LoadingIndicator's Dot and AnimatedDots, drawn with the parts that already exist.

/** The loading ring over [progress] (0..1) of its circle. */
@Composable
fun LoadingRing(progress: Float) = ScreenComponents.ProgressRing(progress, 40.dp, 0.dp, 0.dp)

/** A thin bar filled to [progress] (0..1), in the loading colour. */
@Composable
fun LoadingBar(progress: Float) = LinearProgressIndicator(progress = { progress }, color = loadingColor)

/** Three of the indicator's dots side by side, each at [alpha]. */
@Composable
fun LoadingDotRow(alpha: Float) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    Dot(alpha)
    Dot(alpha)
    Dot(alpha)
}
