/*
 * A single suspend function type that runs one of several unrelated coroutine bodies, chosen by
 * caseId at construction: removing a paired TV, running a block under a MutatorMutex, detecting
 * taps, or tapping a web view. Each constructor stores its arguments into the generic argument
 * fields in its own layout, and the body for that case casts those fields back, so the slot each
 * constructor fills must match what the body reads. invoke ignores its receiver in every case here
 * and returns Unit, except case 9, which returns the mutation's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cast

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.cast2.CastSessionManager2
import app.data.ApiRequestCoroutine
import app.data.TvPair
import app.pairing.TvPairing
import com.synerel.bombom.GartaniaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * MultiCaseContinuation's kinds that compile today, moved out of MultiCaseContinuation.kt: 6, the TV pair removal
 * (CastStartAction variant 0, the cast sheet's press and hold on a paired TV), 9 (a mutation run under a
 * MutatorMutex), 14 (tap gestures) and the last, a tap on the shown web view. MultiCaseContinuation.kt, whose other
 * kinds (the cast rejoin, nearby-TV adoption, session token, topics, report, search and profile coroutines) need much
 * that is still missing, is out of the build (README); these lines go back into it when it comes in.
 */
class MultiCaseContinuation : suspend (Any?) -> Any? {

    /**
     * Fixed per instance; any id other than 6, 9 or 14 reaches the web-view tap.
     */
    val caseId: Int
    var firstArg: Any? = null
    var secondArg: Any? = null
    var thirdArg: Any? = null
    var fourthArg: Any? = null
    var fifthArg: Any? = null
    var sixthArg: Any? = null

    /**
     * Stores part1 to part4 in secondArg through fifthArg, leaving firstArg and sixthArg null; the
     * caller passes the case id.
     */
    constructor(
        part1: Any?,
        part2: Any?,
        part3: Any?,
        part4: Any?,
        id: Int,
    ) {
        caseId = id
        this.secondArg = part1
        this.thirdArg = part2
        this.fourthArg = part3
        this.fifthArg = part4
    }

    /**
     * Fills firstArg through fifthArg in order, the layout removeTvPair and detectTaps read.
     */
    constructor(
        part1: Any?,
        part2: Any?,
        part3: Any?,
        part4: Any?,
        part5: Any?,
        id: Int,
    ) {
        caseId = id
        this.firstArg = part1
        this.secondArg = part2
        this.thirdArg = part3
        this.fourthArg = part4
        this.fifthArg = part5
    }

    /**
     * Swaps the last two slots: part5 lands in sixthArg and the MutableIntState in fifthArg,
     * matching tapVisibleWebView, which reads the web view array from sixthArg and the selected
     * index from fifthArg.
     */
    constructor(
        part1: Any?,
        part2: Any?,
        part3: Any?,
        part4: Any?,
        part5: Any?,
        part6: MutableIntState,
        id: Int,
    ) {
        caseId = id
        this.firstArg = part1
        this.secondArg = part2
        this.thirdArg = part3
        this.fourthArg = part4
        this.sixthArg = part5
        this.fifthArg = part6
    }

    /**
     * Always case 9: the mutex goes to fifthArg and the block to fourthArg, as
     * runExclusiveMutation expects.
     */
    constructor(
        part1: MutatorMutex,
        part2: suspend () -> Any?,
    ) {
        caseId = 9
        this.fifthArg = part1
        this.fourthArg = part2
    }

    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            6 -> removeTvPair()
            9 -> runExclusiveMutation()
            14 -> detectTaps()
            else -> tapVisibleWebView()
        }
    }

    /**
     * Reads the application from firstArg, the device id from secondArg, the pair from thirdArg,
     * the cast session manager from fourthArg and, from fifthArg, the state handed to
     * TvPairing.reloadPairs.
     */
    private suspend fun removeTvPair(): Any? {
        val application = firstArg as GartaniaApplication
        val deviceId = secondArg as String
        val pair = thirdArg as TvPair
        // A failed removal is ignored; the pair list is reloaded either way.
        runCatching {
            val api = application.apiClient()
            withContext(
                Dispatchers.IO,
                ApiRequestCoroutine(api, "api/tvlink/pairs", pair.pairId, "deviceId", deviceId, null, 0)
            )
        }
        // Tracked even when the removal failed, because the runCatching above swallows the error.
        application.eventTracker().track("tv_pair_removed", emptyMap())
        TvPairing.reloadPairs(
            fourthArg as CastSessionManager2,
            application,
            deviceId,
            fifthArg as MutableState<*>
        )
        return Unit
    }

    /**
     * Runs the block under MutatePriority.Default; a later mutate of equal or higher priority on
     * the same mutex cancels this one, and otherwise the block's result is returned.
     */
    private suspend fun runExclusiveMutation(): Any? {
        return (fifthArg as MutatorMutex).mutate(MutatePriority.Default, fourthArg as suspend () -> Any?)
    }

    /**
     * detectTapGestures keeps handling gestures until its coroutine is cancelled, so the Unit
     * below is reached only after the pointer input ends.
     */
    private suspend fun detectTaps(): Any? {
        val pointerScope = firstArg as PointerInputScope
        pointerScope.detectTapGestures(
            onDoubleTap = thirdArg as ((Offset) -> Unit)?,
            onLongPress = fourthArg as ((Offset) -> Unit)?,
            onPress = secondArg as suspend PressGestureScope.(Offset) -> Unit,
            onTap = fifthArg as ((Offset) -> Unit)?,
        )
        return Unit
    }

    /** Waits, then dispatches a tap at a fixed point of the selected web view. */
    private suspend fun tapVisibleWebView(): Any? {
        // A zero value turns the tap off entirely, before any wait.
        if ((secondArg as MutableIntState).intValue == 0) {
            return Unit
        }
        // firstArg holds the wait in milliseconds as the first element of a LongArray.
        delay((firstArg as LongArray)[0])
        val enabled = thirdArg as State<Boolean>
        // Both flags are read only after the wait, so a change made during the delay still decides
        // whether the tap happens.
        if (enabled.value && (fourthArg as MutableState<Boolean>).value) {
            // The index must lie within the web view array; an empty slot or a view not yet laid
            // out gets no tap.
            val view: View? = (sixthArg as Array<WebView?>)[(fifthArg as MutableIntState).intValue]
            if (view != null && view.width > 0 && view.height > 0) {
                // The tap lands at three quarters of the width and 26 percent of the height; for a
                // 1000 by 500 view that is the point 750, 130.
                val x = view.width * 0.75f
                val y = view.height * 0.26f
                // Both events share one down time, so the view treats them as a single gesture.
                val uptimeMillis = SystemClock.uptimeMillis()
                val down = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, x, y, 0)
                // Action 0 is a down and 1 is an up, 40 ms apart, so the view sees one short
                // press.
                val up = MotionEvent.obtain(uptimeMillis, uptimeMillis + 40, 1, x, y, 0)
                try {
                    view.dispatchTouchEvent(down)
                    view.dispatchTouchEvent(up)
                } finally {
                    // Both events are recycled even if dispatching throws, since
                    // MotionEvent.obtain takes them from a shared pool.
                    down.recycle()
                    up.recycle()
                }
            }
        }
        return Unit
    }
}
