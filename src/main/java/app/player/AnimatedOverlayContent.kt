/*
 * Builds the overlay action button inside an animated-visibility scope from the values captured at
 * construction. The button is shown only while label is non-null, and its double-tap handler is a
 * RailRecommendationTask built from those same values.
 */
package app.player

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.cast2.CastSessionManager
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

class AnimatedOverlayContent(
    private val label: String?,
    private val user: PrefsStore,
    private val logger: EventTracker,
    private val key: Any,
    private val history: CookieStore,
    private val cast: CastSessionManager,
    private val indices: IntArray,
    private val video: Video,
    private val names: Array<String>,
    private val list: List<Video>,
    private val context: Context,
    private val tag: String,
    private val pathArgs: Array<String>,
    private val threshold: Float,
    private val items: List<Video>,
    private val counter: MutableIntState,
    private val visibleState: MutableState<Boolean>,
    private val stateHolder: MutableState<Boolean>,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        drawActionButton(
            show = label != null,
            onDoubleTap = remember(label, user, logger, key, history, cast, indices, video, names, list, context, tag, pathArgs) {
                RailRecommendationTask(label, items, history, pathArgs, cast, indices, video, names, list, context, user, logger, tag, counter, visibleState, stateHolder, key)
            },
            onTap = null,
            label = threshold,
            tvFocusable = OverlayDefaults.actionButton,
        )
    }
}
