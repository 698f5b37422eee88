/*
 * Runs when a player window effect is entered in Compose: it marks a status probe pending, keeps
 * the screen on, and starts watching the owner's lifecycle. A LifecycleResumeObserver is built
 * from the constructor's state holders, the attach is logged, and the observer is added to the
 * owner's lifecycle. The ExitAction it returns is the disposal half of the effect and gets the
 * owner, observer, window and controller.
 */
package app.player

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState as IntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.data.EventTracker
import app.data.StatusReport
import app.cast2.CastSessionManager2 as StateCell

internal class WindowAttachEffect(
    private val window: Window?,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: StateCell,
    private val page: Int,
    private val tablet: Boolean,
    private val portraitSize: Int,
    private val landscapeSize: Int,
    private val defaultSize: Int,
    private val visible: MutableState<Boolean>,
    private val visibleState: IntState,
    private val tracker: EventTracker,
    private val adTiming: AdTimingState,
    private val enabled: MutableState<String?>,
    private val enabledState: IntState,
    private val focusState: MutableState<Boolean>,
    private val hintState: MutableState<Boolean>,
    private val activity: Activity,
    private val controller: WebController,
    private val playing: MutableState<Boolean>,
    private val playingState: IntState,
    private val exitCode: Int,
    private val keepScreenOn: Boolean
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Order matters: the flag and probe are set before the observer is registered, so any callback
     * it gets right away sees them.
     */
    override fun invoke(disposable: DisposableEffectScope): DisposableEffectResult {
        val chromeState = true
        StatusReport.probePending = chromeState
        // window may be null; then the flag is skipped but everything else still runs.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Each constructor value goes to the observer under a different parameter name, so match
        // by argument position and name when changing either side.
        val observer = LifecycleResumeObserver(
            chrome          = scope,
            active          = page,
            startTime       = tablet,
            cancel          = portraitSize,
            remaining       = landscapeSize,
            restartRequired = defaultSize,
            pending         = visible,
            markReady       = visibleState,
            tracker         = tracker,
            adTiming        = adTiming,
            shown           = enabled,
            currentTime     = enabledState,
            work            = focusState,
            pipRequested    = hintState,
            activity        = activity,
            repository      = controller,
            currentIndex    = playing,
            currentItem     = playingState
        )
        // Logged with the trigger "attached" and the current visible value, before the observer is
        // added.
        logPlayerWindowVisibility(
            tracker        = tracker,
            sourceType     = adTiming,
            pending        = enabled,
            halfwayMarked  = visibleState,
            pipRequested   = enabledState,
            inPip          = visible.value,
            trigger        = "attached"
        )
        val lifecycle = lifecycleOwner.lifecycle
        // addObserver brings the new observer up to the owner's current state immediately.
        lifecycle.addObserver(observer)
        // The same observer and owner are passed on, so disposal can act on exactly what was
        // registered here.
        return ExitAction(
            ownerRef            = lifecycleOwner,
            lifecycleObserver   = observer,
            window              = window,
            activity            = activity,
            adoptCurrentStyle   = exitCode,
            repository          = controller,
            isLastSuccessful    = keepScreenOn
        )
    }
}
