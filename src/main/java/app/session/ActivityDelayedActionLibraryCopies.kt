/*
 * Runs one of three suspending actions, chosen by an integer kind fixed at construction. Kinds 0
 * and 1 both call g0.x0_2.b with an e0.y_2 built from the receiver and a state, differing only in
 * the third argument. Kind 2 waits on a flow and then reads an item. execute returns Unit for
 * kinds 0 and 1 and the read item for kind 2.
 */
package app.session

// Kinds 0 to 2 of ActivityDelayedAction and their two constructors, moved out of ActivityDelayedAction.kt, which
// keeps the app's kind 3 (the player's delayed orientation change). They are copies of Compose lambdas that the
// build takes from the libraries: foundation's LazyListState and PagerState scroll-to-item animations (kinds 0 and
// 1) and a snapshot-flow wait for a list update (kind 2). No app code builds them.

import kotlinx.coroutines.flow.first

/**
 * Each public constructor fixes a kind that execute dispatches on; the callback and context slots
 * hold different types per kind, so a constructor's arguments must match the casts in its branch.
 */
class ActivityDelayedAction private constructor(
    private val kind: Int,
    private val messageId: Int,
    private val callback: Any?,
    private val context: Any?,
) {

    /**
     * This constructor fixes kind 2, keeping items in callback and source in context; execute
     * casts both back to g1.s_2.
     */
    constructor(items: g1.s_2, messageId: Int, source: g1.s_2) : this(2, messageId, items, source)

    /**
     * The caller supplies kind here, so only 0 or 1 are meaningful; any other value falls into the
     * else branch and throws.
     */
    constructor(state: y.t1_2, messageId: Int, kind: Int) : this(kind, messageId, null, state)

    /**
     * For kinds 0 and 1 the receiver is cast to y.h1_2 without a check; kind 2 does not use it.
     */
    suspend fun execute(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects an e0.f0_2 in context, so building kind 0 with a different state
                // type fails here with ClassCastException.
                val state = context as e0.f0_2
                g0.x0_2.b(e0.y_2(receiver as y.h1_2, state, 0), messageId, 100, state.e.value.i)
                return Unit
            }
            1 -> {
                // Kind 1 expects an f0.a0_2, so the kind passed to the constructor must match the
                // state's type.
                val state = context as f0.a0_2
                // Unlike kind 0, which passes a fixed 100, the third argument scales with j, e.g.
                // j = 3 gives 300.
                g0.x0_2.b(e0.y_2(receiver as y.h1_2, state, 1), messageId, state.e.value.j * 100, state.e.value.i)
                return Unit
            }
            2 -> {
                val items = callback as g1.s_2
                // If the flow completes without an accepted emission, first throws
                // NoSuchElementException and nothing is read.
                w0.b_2.E(qc.t_2(messageId, 3, items, context as g1.s_2)).first(ya.e4_2(2, null, 1))
                // Waits for the first matching emission before reading, so the returned item
                // reflects the completed update.
                return items.get(messageId)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
