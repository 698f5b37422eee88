/*
 * Draws the favorites tab icon. Its opacity follows filledFraction, and in the upper part of that
 * range a color matrix recolors it.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.util.lerp
import com.synerel.bombom.R

val favoriteTint = Color(0xFF00AFCA)
val TabFavoriteIconIndex = 0

@Composable
fun TabFavoriteIcon(
    filledFraction: Float,
    contentDescription: String,
    modifier: Modifier,
) {
    val icon = painterResource(R.drawable.ic_tabfavorites)

    // Past 55% fill the icon is blended towards a solid gold colour.
    val heartProgress = ((filledFraction - 0.55f) / 0.45f).coerceIn(0f, 1f)
    // The fraction from 0.55 to 1 maps onto a progress of 0 to 1, so 0.775 gives 0.5. At or below
    // 0.55 no filter is set and the drawable keeps its own colours.
    val heartColorFilter = if (heartProgress > 0.001f) {
        val scale = lerp(1f, 0f, heartProgress)
        // Each RGB channel is scaled by `scale` and a growing constant is added. At progress 1 the
        // source colour is discarded and only the offsets remain. Alpha passes through unchanged.
        val values = floatArrayOf(
            scale, 0f, 0f, 0f, lerp(0f, 254f, heartProgress),
            0f, scale, 0f, 0f, lerp(0f, 197f, heartProgress),
            0f, 0f, scale, 0f, lerp(0f, 12f, heartProgress),
            0f, 0f, 0f, 1f, 0f,
        )
        ColorFilter.colorMatrix(ColorMatrix(values))
    } else null

    Image(
        painter = icon,
        contentDescription = contentDescription,
        modifier = modifier.graphicsLayer {
            // Alpha uses the raw fraction, so at 0 the icon is invisible whatever the tint.
            alpha = filledFraction
        },
        colorFilter = heartColorFilter,
    )
}
