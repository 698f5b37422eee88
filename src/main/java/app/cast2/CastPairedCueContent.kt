/*
 * Draws a tappable hint bubble with a small downward triangle under it, both filled with
 * CastCueBackground so the pointer joins the bubble. The column is end-aligned, so both pieces hug
 * the end edge. horizontalPadding moves the triangle in from that edge, and topSpacing sets its
 * size.
 */
package app.cast2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette.TextPrimary
import com.synerel.bombom.R

/**
 * Post-pairing cue bubble with a pointer beneath it; tapping anywhere on the cue calls [onClick].
 */
@Composable
fun CastPairedCueContent(onClick: () -> Unit, horizontalPadding: Float, topSpacing: Float) {
    val hint = stringResource(R.string.cast_tv_paired_cue)
    // With indication set to null, a tap shows no ripple or highlight. The 260dp cap makes longer
    // hints wrap inside the bubble.
    Column(
        modifier = Modifier
            .widthIn(max = 260.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        horizontalAlignment = Alignment.End,
    ) {
        Text(
            text = hint,
            modifier = Modifier
                .background(CastCueBackground, RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // Height is pinned to topSpacing dp and width is at least that. For example, topSpacing 8
        // gives a triangle at least 8dp wide and exactly 8dp tall. Both parameters are plain
        // floats converted to dp here.
        Canvas(
            modifier = Modifier
                .padding(end = horizontalPadding.dp)
                .sizeIn(minWidth = topSpacing.dp, minHeight = topSpacing.dp, maxHeight = topSpacing.dp),
        ) {
            // Downward-pointing triangle under the bubble
            val path = Path().apply {
                // The vertices are top-left, top-right and bottom-centre of the canvas, so the
                // flat side touches the bubble and the tip points down.
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2f, size.height)
                close()
            }
            drawPath(path, CastCueBackground)
        }
    }
}

/** The cue bubble and its pointer: white, under the primary text. */
val CastCueBackground = app.theme.Palette.cardBackground
