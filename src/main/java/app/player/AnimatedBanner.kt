/*
 * Shows a centered label of at most two lines, with a fixed font size and line height, whose width
 * comes from a float read as dp.
 */
package app.player

import app.theme.Palette.textPrimary as BannerTextColor
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AnimatedBanner(
    strokeDp: Float,
    text: String,
) {
    // The width is strokeDp read directly as dp, so 120f gives a 120.dp box. Text that needs more
    // than two 19.sp lines is cut off with an ellipsis, so the label keeps its height.
    Text(
        text = text,
        modifier = Modifier.width(strokeDp.dp),
        color = BannerTextColor,
        fontSize = 17.sp,
        fontWeight = w2.j_2.j,
        textAlign = TextAlign.Center,
        lineHeight = 19.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
