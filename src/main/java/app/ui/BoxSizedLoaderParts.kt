/*
 * Supplies the thumbnail's scale, a thin forwarder to VideoCardComposables.VideoThumbnail, and a
 * layer block that fades and turns the thumbnail from one animation value.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.ContentScale

// The pieces BoxSizedLoader (app/ui/BoxSizedLoader.kt) draws its thumbnail with.

/** The thumbnail's scale: none, the image at its own size in the growing box. */
internal val NoOpHandler: ContentScale = ContentScale.None

/** A video's thumbnail from [thumbnailUrl] (VideoCardComposables.VideoThumbnail), described by its [title]. */
@Composable
internal fun drawRemoteThumbnail(thumbnailUrl: String?, id: String?, title: String?, config: Modifier, onConsumeMotion: ContentScale) =
    VideoCardComposables.VideoThumbnail(thumbnailUrl, id, title, config, onConsumeMotion)

/** The thumbnail's layer: it fades in with [anim] (0 to 1) and turns out of a [wedge] of a turn as it does. */
class RotationLambda(private val anim: Animatable<Float, AnimationVector1D>, private val wedge: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Alpha is clamped but rotation uses the raw value, so an overshoot above 1 turns the
        // image slightly the other way; with wedge 0.25, anim 0 gives 90 degrees, 0.5 gives 45 and
        // 1 gives 0.
        scope.alpha = anim.value.coerceIn(0f, 1f)
        scope.rotationZ = (1f - anim.value) * wedge * 360f
    }
}
