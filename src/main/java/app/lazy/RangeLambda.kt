/*
 * A one-argument function with two kinds; two ints and two objects are stored in the generic
 * fields. Kind 0 takes an ItemInterval and writes a key for each index where the interval overlaps
 * the range first..last, into both an IntKeyMap and the array field of the keys object. Kind 1
 * takes a PlacingScope and places each non-null measured child at the offset chosen by the layout
 * state's alignment within a width by height box.
 */
package app.lazy

import collection.IntKeyMap
import com.google.android.gms.internal.cast.t0_2
import kotlin.jvm.internal.Lambda
import layout.LayoutState
import placement.MeasuredChild
import placement.PlacingScope
import unit.Direction

/**
 * Kind 0 fills in the keys of one interval, kind 1 places the measured children.
 */
class RangeLambda private constructor(
    val mParcelerView: Int,
    val pCache: Int,
    val accountCache: Int,
    val applyCommit: Any?,
    val trim: Any?) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * pCache and accountCache hold first and last, applyCommit holds the key map, and trim holds
     * the keys object.
     */
    constructor(first: Int, last: Int, keyMap: IntKeyMap, keys: t0_2) : this(0, first, last, keyMap, keys)

    /**
     * pCache and accountCache hold the container width and height, applyCommit holds the children,
     * and trim holds the layout state.
     */
    constructor(children: Array<MeasuredChild?>, state: LayoutState, width: Int, height: Int) : this(1, width, height, children, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mParcelerView) {
            0 -> {
                val interval = p1 as ItemInterval
                val key = interval.value.key
                val start = interval.startIndex
                // The walk is limited to the overlap of first..last and the interval. For first=5,
                // last=12, startIndex=10 and size=4, it walks 10..min(12, 13)=12; an interval
                // starting at 20 gives index > last and writes nothing.
                var index = Math.max(pCache, start)
                val last = Math.min(accountCache, interval.size + start - 1)
                if (index <= last) {
                    while (true) {
                        // The interval's key function gets the index relative to the interval
                        // (0..2 in the example above); when it is missing, the global index is
                        // wrapped in IndexKey.
                        val item = key?.invoke(index - start) ?: IndexKey(index)
                        (applyCommit as IntKeyMap).set(index, item)
                        val keys = trim as t0_2
                        (keys.h as Array<Any?>)[index - keys.f] = item
                        if (index == last) {
                            break
                        }
                        index++
                    }
                }
            }
            else -> {
                val scope = p1 as PlacingScope
                val children = applyCommit as Array<MeasuredChild?>
                val state = trim as LayoutState
                for (child in children) {
                    // Null slots are skipped. The masks keep a negative low half from
                    // sign-extending into the high half, so a 100x50 child packs as (100 shl 32)
                    // or 50.
                    if (child != null) {
                        // sizes and the offset are packed as (x shl 32) or y
                        val offset = state.policy.alignment.align(
                                child.width.toLong() shl 32 or (child.height.toLong() and 0xFFFFFFFFL),
                                pCache.toLong() shl 32 or (accountCache.toLong() and 0xFFFFFFFFL),
                                Direction.Ltr)
                        // The layout direction is fixed to Ltr. The result is unpacked the same
                        // way: the high 32 bits are x and the low 32 bits are y.
                        PlacingScope.place(scope, child, (offset shr 32).toInt(), (offset and 0xFFFFFFFFL).toInt())
                    }
                }
            }
        }
    }
}
