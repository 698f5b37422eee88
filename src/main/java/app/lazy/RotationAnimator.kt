/*
 * A suspend body whose processNode picks one of five jobs, and whose iconView and key take a
 * meaning from that job: scroll a lazy layout to an index, reconnect a cast session after a delay,
 * flash an animatable, move a pager to a page, or wait on a snapshot flow. Kinds 0 to 3 return
 * Unit. The last kind returns the first element that the flow's predicate accepts.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.lazy

import androidx.compose.animation.core.tween
import app.cast2.CastSessionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.player.BooleanGetter
import app.player.ToggleSuspend
import runtime.RuntimeSupport
import androidx.compose.foundation.pager.PagerState as SessionController
import androidx.compose.runtime.snapshots.SnapshotStateList as StateCell

/**
 * Coroutine body shared by several launches; [processNode] picks the one that runs.
 */
class RotationAnimator(
    val iconView: Any?, val key: Int, val processNode: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * Builds kind 2, with the animatable in iconView and the count in key.
     */
    constructor(index: Int, animatable: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>) : this(animatable, index, 2)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (processNode) {
            0 -> (iconView as androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState).scrollToItem(key)
            1 -> {
                delay(1000L)
                val manager = iconView as CastSessionManager
                // After the one-second delay the reconnect runs only if the manager is open, its
                // generation still equals the one captured in key, and it has no session, so a
                // launch from an older generation does nothing.
                if (!manager.closed && key == manager.generation) {
                    if (manager.session == null) {
                        manager.reconnect(key)
                    }
                }
            }
            2 -> {
                val animatable = iconView as androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
                // A key of zero or less skips the flash.
                if (key <= 0) {
                    return Unit
                }
                // Snaps to 0, animates to 1 over 500 ms, then snaps back to 0, so the value rests
                // at 0 whether or not the animation ran.
                animatable.snapTo(0.0f)
                animatable.animateTo(1.0f, tween(500))
                animatable.snapTo(0.0f)
            }
            3 -> {
                val controller = iconView as SessionController
                // The page is left alone while a scroll is in progress, and no scroll starts when
                // the pager is already on that page.
                if (!controller.isScrollInProgress) {
                    val current = controller.currentPage
                    if (current != key) {
                        controller.scrollToPage(key)
                    }
                }
            }
            else -> {
                // first suspends until the flow emits a value that the ToggleSuspend predicate
                // accepts, and that value is returned.
                val flow = RuntimeSupport.snapshotFlow(BooleanGetter(iconView as StateCell<*>, key, 3))
                return flow.first(ToggleSuspend(2, null, 0) as suspend (Any?) -> Boolean)
            }
        }
        return Unit
    }
}
