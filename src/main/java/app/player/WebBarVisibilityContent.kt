/*
 * Supplies the content of an animated visibility block as a composable function object. Each
 * invocation builds a full-width modifier, horizontal padding widened by the start and end insets,
 * and 10 dp spacing. It then reuses a cached VisibilityContent from its replaceable group unless
 * one of its compared inputs changed, and passes everything to content. It has no skip check, so
 * every call recomputes the layout values, and p1 and p3 are never read.
 */
package app.player

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video
import app.ui.compose.StateCell
import app.ui.compose.content

/**
 * Animated visibility content of the web bar: a padded, horizontally spaced row
 * whose item content is remembered against the captured state.
 */
@OptIn(ComposeCompilerApi::class)
class WebBarVisibilityContent(
    private val topInset: Float,
    private val startInset: Float,
    private val endInset: Float,
    private val shape: ShapeHolder,
    private val visibilityState: Settings2,
    private val browserScope: Video,
    private val sessionKey: List<*>,
    private val navigator: EventTracker,
    private val updateHandler: PrefsStore,
    private val payload: Any,
    private val settings: CastSessionManager2,
    private val colorIds: IntArray,
    private val urlList: Array<String>,
    private val onDismiss: StateCell,
    private val context: Context,
    private val title: String,
    private val hostList: Array<String>,
    private val webTheme: Source2,
    private val onAction: StateCell,
    private val onSecondaryAction: StateCell,
    private val primaryState: MutableIntState,
    private val secondaryState: MutableState<Boolean>,
    private val onClose: MutableState<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        // The bottom padding grows with topInset, so a topInset of 8 gives 18 dp below and 14 dp
        // above.
        val modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = (10.dp + topInset.dp))
        // Each side's padding is 24 dp plus its inset, so a start inset of 6 gives 30 dp.
        val contentPadding = PaddingValues(
            start = (24.dp + startInset.dp),
            end = (24.dp + endInset.dp),
        )
        val arrangement = Arrangement.spacedBy(10.dp)
        p2.startReplaceGroup(-505643575)
        // The cached content is rebuilt when any listed capture changes, with title and onDismiss
        // compared by equality and the rest by identity. onAction, onSecondaryAction,
        // primaryState, secondaryState and onClose are passed to VisibilityContent but not
        // compared, so replacing only one of them keeps the earlier lambda.
        val changed = (p2.changedInstance(visibilityState) or p2.changedInstance(browserScope) or
            p2.changedInstance(sessionKey) or p2.changedInstance(navigator) or
            p2.changedInstance(updateHandler) or p2.changedInstance(payload) or
            p2.changedInstance(settings) or p2.changedInstance(colorIds) or
            p2.changedInstance(urlList) or p2.changed(onDismiss) or
            p2.changedInstance(context) or p2.changed(title) or
            p2.changedInstance(hostList) or p2.changedInstance(webTheme))
        var remembered = p2.rememberedValue()
        // Composer.Empty marks a slot that was never filled, so the first composition always
        // creates the content.
        if (changed || remembered === Composer.Empty) {
            val visibilityContent = VisibilityContent(
                visibilityState,
                browserScope,
                sessionKey,
                onAction,
                navigator,
                updateHandler,
                payload,
                settings,
                colorIds,
                urlList,
                onDismiss,
                context,
                title,
                hostList,
                webTheme,
                onSecondaryAction,
                primaryState,
                secondaryState,
                onClose,
            )
            p2.updateRememberedValue(visibilityContent)
            remembered = visibilityContent
        }
        // The cast keeps only the one-argument function shape, leaving its argument and result
        // types open.
        val itemContent = remembered as Function1<*, *>
        p2.endReplaceGroup()
        // The modifier, shape, padding, spacing and cached item content all go to content, with
        // several other arguments left null or false.
        content(
            modifier,
            shape,
            contentPadding,
            arrangement,
            null,
            null,
            false,
            null,
            itemContent,
            p2,
            24576,
            488,
        )
    }
}
