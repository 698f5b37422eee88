// PlayerTouchListener's names for the player's own tap handling: a release's OverlayKind is the TapZone it landed in,
// updatePillState is handlePlayerTap (the same 21 arguments in the same order; the listener's field types for the menu
// state and the double-tap stamp are its own), and the delayed single-tap job is launched from its SuspendTask.
package app.player

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias OverlayKind = TapZone

@Suppress("UNCHECKED_CAST")
fun updatePillState(
    lastTapAt: Ref.LongRef, doubleTapEnabled: Boolean, lastTapToken: Ref.IntRef, suppressTapsUntil: Ref.LongRef,
    pillTapped: Ref.BooleanRef, settingsVisible: MutableState<Boolean>, controlsVisible: MutableState<Boolean>,
    pauseOnDoubleTap: MutableState<Boolean>, forceControls: MutableState<Boolean>, autoHideEnabled: MutableState<Boolean>,
    embedded: Boolean, views: Array<WebView?>, activeViewIndex: MutableIntState, uiLocked: State<Boolean>, overlayOpen: Boolean,
    menuOpen: State<*>, doubleTapAt: MutableState<*>, pillShown: MutableState<Boolean>, holdUntil: MutableLongState,
    zone: OverlayKind, tapToken: Int,
) = handlePlayerTap(
    lastTapAt, doubleTapEnabled, lastTapToken, suppressTapsUntil, pillTapped, settingsVisible, controlsVisible, pauseOnDoubleTap,
    forceControls, autoHideEnabled, embedded, views, activeViewIndex, uiLocked, overlayOpen, menuOpen as State<Boolean>,
    doubleTapAt as MutableState<Long?>, pillShown, holdUntil, zone, tapToken,
)

@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.launch(block: Function2<Any?, Continuation<Any?>, Any?>): Job =
    launch(block = block as suspend CoroutineScope.() -> Unit)
