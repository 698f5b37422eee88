package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlin.coroutines.Continuation

/**
 * A video grid screen's state as SuspendTask's kinds use it: [grid], the grid's scroll state (kind 6
 * brings its second item into view once it is laid out, kind 7 follows its scroll offset), and the
 * screen's load step, which kind 12 runs after the once-per-process warm-up.
 */
class GridScreenState(val grid: LazyGridState, private val loadStep: suspend () -> Unit) {
    /** The load step as compiled suspend code calls it, with the continuation. */
    fun load(continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { loadStep() }
        @Suppress("UNCHECKED_CAST")
        return (call as (Continuation<Any?>) -> Any?)(continuation as Continuation<Any?>)
    }
}

/**
 * The grid values SuspendTask reads in snapshotFlow: kind 1 the number of items the grid has laid
 * out (kind 6 waits on it), kind 4 the scroll offset of its first visible item (kind 7 follows it).
 */
class GridStateReader(private val state: GridScreenState, private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        1 -> state.grid.layoutInfo.totalItemsCount
        else -> state.grid.firstVisibleItemScrollOffset
    }
}

/**
 * The list value the last SuspendTask kind reads in snapshotFlow: the number of items [list] has laid
 * out. Kind 14 is the only kind the app builds.
 */
class ListItemCount(private val kind: Int, private val list: androidx.compose.foundation.lazy.LazyListState) : () -> Int {
    override fun invoke(): Int = list.layoutInfo.totalItemsCount
}

/**
 * The tests SuspendTask hands to Flow.first on an item count: kind 2 (kind 6's wait) holds once a
 * second item is laid out, so there is an item 1 to scroll to; kind 4 (the last kind's wait) once
 * any item is. [arity] is the suspend predicate's (2); [completion] is always null.
 */
class ItemCountCheck(private val arity: Int, completion: Continuation<*>?, private val kind: Int) :
    (Any?, Continuation<Boolean>) -> Any? {
    override fun invoke(value: Any?, continuation: Continuation<Boolean>): Any? =
        (value as Number).toInt() > (if (kind == 2) 1 else 0)
}

/** SuspendTask kind 7's collectLatest action: each value read goes into [state]. [completion] is always null. */
class FloatStateUpdate(private val state: androidx.compose.runtime.MutableFloatState, completion: Continuation<*>?) :
    (Any?, Continuation<Unit>) -> Any? {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? {
        state.floatValue = (value as Number).toFloat()
        return Unit
    }
}

/**
 * SuspendTask kind 12's once-per-process warm-up, run on Dispatchers.IO with the application
 * [context]: the JSON codec and the home feed's serializers (app.data.OnboardingWarmup), so the
 * first load does not pay for them. Kind 8 is the only kind the app builds; [completion] is always null.
 */
class ProcessWarmup(private val context: android.content.Context, completion: Continuation<*>?, private val kind: Int) :
    (Any?, Continuation<Any?>) -> Any? {
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { app.data.OnboardingWarmup.run() }
        @Suppress("UNCHECKED_CAST")
        return (call as (Continuation<Any?>) -> Any?)(continuation)
    }
}

/**
 * What SuspendTask kind 2 polls once a second, storing each reading in its state: [read] of the
 * given slot (the kind reads slot 0).
 */
fun interface PolledValue {
    fun read(slot: Int): Any?
}
