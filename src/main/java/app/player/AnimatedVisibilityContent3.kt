/*
 * Supplies the body shown inside an animated-visibility block: a box with a dark 0xFF0B0B14
 * background whose touch input is handled by CinemaPointerHandler, with CastPlayerControls drawn
 * inside it. The constructor only captures state holders and callbacks. Each invoke rebuilds the
 * content and runs it at once with the composer and change flags it was given. Because
 * pointerInput is keyed on visible, Compose restarts the pointer handler whenever visible changes.
 */
package app.player

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import app.cast2.CastPlayerControls
import app.cast2.CastSessionManager2

/**
 * Every constructor value except density and expandedState goes unchanged to CinemaPointerHandler;
 * theme, visible and onError also feed the controls, and density and expandedState feed only the
 * controls.
 */
internal class AnimatedVisibilityContent3(
    private val visible: Boolean,
    private val playing: kotlin.jvm.internal.Ref.LongRef,
    private val expanded: Boolean,
    private val scrollPos: kotlin.jvm.internal.Ref.IntRef,
    private val offset: kotlin.jvm.internal.Ref.LongRef,
    private val anchor: kotlin.jvm.internal.Ref.BooleanRef,
    private val onTap: w0.v0_2<*>,
    private val onLongTap: w0.v0_2<*>,
    private val onDrag: w0.v0_2<*>,
    private val onFling: w0.v0_2<*>,
    private val onLoad: w0.v0_2<*>,
    private val onError: w0.v0_2<Boolean>,
    private val webViews: Array<WebView?>,
    private val loadingState: w0.a1_2,
    private val bounds: w0.g2_2<*>,
    private val animate: Boolean,
    private val transition: w0.d1_2,
    private val onClose: w0.v0_2<*>,
    private val onOpen: w0.v0_2<*>,
    private val enter: w0.b1_2,
    private val exit: w0.g2_2<*>,
    private val theme: CastSessionManager2,
    private val startState: w0.a1_2,
    private val endState: w0.a1_2,
    private val onFinish: w0.v0_2<*>,
    private val density: Float,
    private val expandedState: w0.g2_2<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
        val background = androidx.compose.foundation.layout.c_2.c(Modifier, 1f)
            .background(Color(0xFF0B0B14), p1.k0_2.a)
        Box(
            background.pointerInput(
                visible,
                CinemaPointerHandler(
                    visible = visible,
                    playing = playing,
                    expanded = expanded,
                    scrollPos = scrollPos,
                    offset = offset,
                    anchor = anchor,
                    onTap = onTap,
                    onLongTap = onLongTap,
                    onDrag = onDrag,
                    onFling = onFling,
                    onLoad = onLoad,
                    onError = onError,
                    webViews = webViews,
                    loadingState = loadingState,
                    bounds = bounds,
                    animate = animate,
                    transition = transition,
                    onClose = onClose,
                    onOpen = onOpen,
                    enter = enter,
                    exit = exit,
                    theme = theme,
                    startState = startState,
                    endState = endState,
                    onFinish = onFinish,
                ),
            ),
        ) {
            // showRetry holds only while visible and onError's value is true. bottomInset is 0
            // when visible, otherwise 48 plus density, so a density of 2.75 gives 50.75. The
            // controls read expandedState.value here, so they use whatever value it holds when
            // this content runs.
            CastPlayerControls(
                theme = theme,
                duration = FadeTransitions.duration,
                visible = visible,
                showRetry = visible && onError.value,
                bottomInset = if (visible) 0f else 48f + density,
                expanded = expandedState.value,
                modifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1f),
            )
        }
        }
        // The cast runs the composable lambda as a plain function of the composer and change flags
        // that this invoke received.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
