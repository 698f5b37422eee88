/*
 * Lays out a loader inside a BoxWithConstraints, sizing each part from the available maximum width
 * and height. Four Float animatables supplied by the caller drive it: primary scales the thumbnail
 * and sets the icon's sweep, secondary and tertiary fill two progress rings, and offset feeds the
 * icon's hide value. Only their current values are read here, so each frame follows whatever
 * animations run on them, and compact selects smaller sizes.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize as c
import androidx.compose.foundation.layout.size as j
import androidx.compose.foundation.layout.padding as l
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.data.Video

private class BoxSizedLoader(
    private val compact: Boolean,
    private val config: Video,
    private val primary: Animatable<Float, AnimationVector1D>,
    private val secondary: Animatable<Float, AnimationVector1D>,
    private val tertiary: Animatable<Float, AnimationVector1D>,
    private val offset: Animatable<Float, AnimationVector1D>
) {

    @Composable
    fun BoxWithConstraintsScope.Content() {
        // The thumb size is capped per mode: with a maxWidth of 200 dp, 24% is 48 dp, so compact
        // uses 42 dp and regular uses 48 dp.
        val thumb = minOf(maxWidth * 0.24f, if (compact) 42.dp else 72.dp)
        val wedge = if (compact) 0.22f else 0.18f
        val thumbnailUrl = config.thumbnailUrl
        val id = config.id
        val title = config.title
        val width = maxWidth * 0.28f

        // The thumbnail is 28% of the width by 27% of the height, both multiplied by primary, so
        // it grows from zero size at 0 to full size at 1.
        drawRemoteThumbnail(
            thumbnailUrl = thumbnailUrl,
            id = id,
            title = title,
            config = Modifier.c(1.0f)
                .j(width * primary.value, (maxHeight * 0.27f) * primary.value)
                .graphicsLayer(remember(primary, wedge) {
                    // The lambda is rebuilt only when primary or wedge changes, not on every
                    // recomposition.
                    RotationLambda(primary, wedge)
                }),
            onConsumeMotion = NoOpHandler,
        )
        // The two rings are placed up and to the left, and up and to the right, as fractions of
        // the constraints.
        ScreenComponents.ProgressRing(
            sweep = secondary.value,
            size = if (compact) 17.dp else 28.dp,
            x = -maxWidth * 0.28f,
            y = (-maxHeight) * 0.20f,
        )
        ScreenComponents.ProgressRing(
            sweep = tertiary.value,
            size = if (compact) 13.dp else 22.dp,
            x = maxWidth * 0.20f,
            y = (-maxHeight) * 0.26f,
        )
        ScreenComponents.GlowingIcon(
            thumb = thumb,
            sweep = primary.value,
            hide = offset.value,
            config = Modifier.align(Alignment.Center).l(if (compact) 8.dp else 14.dp),
        )
    }
}
