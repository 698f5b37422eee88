/*
 * A one-argument function whose constructor sets kind. For kind 0, invoke builds a
 * NavEntryListener from the entry, the list and the flag, registers it through backStackEntry.l.a,
 * and returns an e2_2 holding the entry and listener. For kind 1, it forwards flag, density, its
 * argument and onChange to y5_2.
 */
package app.coroutine.tasks

import app.ui.compose.e2_2
import t0.y5_2
import t0.z5_2

class NavEntryFunction : (Any?) -> Any? {
    val kind: Int
    val entry: Any?
    val flag: Boolean
    val block: Any?

    constructor(entry: e5.k, entries: List<*>, flag: Boolean) {
        kind = 0
        this.entry = entry
        this.flag = flag
        block = entries
    }

    constructor(flag: Boolean, density: e3.c_2, onChange: (Any?) -> Any?) {
        kind = 1
        this.flag = flag
        entry = density
        block = onChange
    }

    override fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                val backStackEntry = entry as e5.k
                // Observes the entry's lifecycle until the effect is disposed.
                val listener = NavEntryListener(backStackEntry, block as List<*>, flag)
                backStackEntry.l.a(listener)
                e2_2(1, backStackEntry, listener)
            }

            else -> y5_2(flag, entry as e3.c_2, scope as z5_2, block as (Any?) -> Any?)
        }
    }
}
