/*
 * Composable content for an animated-visibility block that shows PreviousNextButtons at the given
 * offsets. On each composition it works out whether a label and a subtitle are present. It builds
 * one enter callback and one dismiss callback from the captured fields, each held with remember.
 * Each callback is rebuilt only when one of its keys changes, and both are then passed to the
 * buttons.
 */
package app.player

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.core.StateCell

internal class AnimatedVisibilityLambda(
    val offsetX: Float,
    val offsetY: Float,
    val label: String?,
    val subtitle: String?,
    val prefs: PrefsStore,
    val tracker: EventTracker,
    val extra: Any?,
    val source: Source2,
    val stateCell: StateCell,
    val flags: IntArray,
    val session: CastSessionManager2,
    val indices: Array<String>,
    val video: g1.s_2<*>,
    val names: Context,
    val context: String,
    val tag: Array<String>,
    val tagList: intervalsList,
    val ids: Set<*>,
    val visibleState: g1.s_2<*>,
    val index: w0.a1_2,
    val pillState: w0.v0_2<Float>,
    val labelState: w0.v0_2<Float>,
    val fadeState: w0.v0_2<Float>,
    val sizeState: w0.v0_2<Float>,
    val model: w0.b1_2,
    val cell: g1.s_2<*>,
    val key: String,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Only whether each text is present goes to the buttons; the texts themselves reach them
        // only through the callbacks.
        val hasLabel = label != null
        val hasSubtitle = subtitle != null

        // The same VisibilityEnterLambda instance survives recompositions until label or another
        // listed key changes, so the buttons get a stable callback.
        val onEnter = remember(
            label, prefs, tracker, extra, source, stateCell,
            flags, session, indices, video, names,
            context, tag
        ) {
            VisibilityEnterLambda(
                label, visibleState, source, tag, stateCell, flags, session, indices, video, names, prefs, tracker, context, index, pillState, labelState, extra, fadeState, sizeState, model, 0
            )
        }

        // The keys match onEnter except that subtitle replaces label and ids and tagList are
        // added, because only the exit callback receives those two.
        val onDismiss = remember(
            subtitle, prefs, tracker, extra, source, stateCell,
            ids, flags, session, indices, video, names,
            context, tag, tagList
        ) {
            VisibilityExitLambda(
                subtitle, visibleState, tag, source, index, video, cell, key, tagList, ids, stateCell, flags, session, indices, names, prefs, tracker, context, pillState, labelState, extra, fadeState, sizeState, model, 0
            )
        }

        PreviousNextButtons(
            offsetX = offsetX,
            offsetY = offsetY,
            hasLabel = hasLabel,
            hasSubtitle = hasSubtitle,
            onEnter = onEnter,
            onDismiss = onDismiss,
        )
    }
}
