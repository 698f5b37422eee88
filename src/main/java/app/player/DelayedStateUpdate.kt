/*
 * Waits 500 ms, clears the shared job reference, then calls exitFullscreen with every held state,
 * but only if isRewind is still true.
 */
package app.player

import android.app.Activity
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import player.FadeTransitions.exitFullscreen as dismissWindDown

internal class DelayedStateUpdate(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val isRewind: MutableState<Boolean>,
    private val index: Int,
    private val chromeModel: MutableState<Boolean>,
    private val audioPanelEnabled: MutableState<Boolean>,
    private val item: MutableState<Boolean>,
    private val shouldClearItemOnError: MutableState<Boolean>,
    private val touchBurstState: MutableState<Boolean>,
    private val isNavigationAction: MutableState<Boolean>,
    private val dismissSkipIndicators: w0.b1_2,
    private val secondaryState: MutableState<Boolean>,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // If the coroutine is cancelled during this wait, delay throws and nothing after it runs.
        // In that case jobRef keeps the job it held.
        delay(500L)
        // The reference is cleared before the call below, so the job no longer appears pending
        // even while that call runs.
        this.jobRef.element = null
        // The flag is read after the wait, so a rewind cleared during those 500 ms skips the call.
        if (this.isRewind.value) {
            dismissWindDown(this.index, this.isRewind, this.chromeModel, this.audioPanelEnabled, this.item, this.shouldClearItemOnError, this.touchBurstState, this.isNavigationAction, this.dismissSkipIndicators, this.secondaryState, this.activity)
        }
    }
}
