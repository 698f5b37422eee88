/*
 * Runs one of three suspending jobs chosen by `kind`, each bound to the captured `store` and
 * `session`. Kind 0 runs `NavEffectCoroutine` inside a child scope. Kind 1 passes an
 * `EventLogGestureCoroutine` to `y.u1_2.c` along with `store`. Other kinds build start, move,
 * cancel and end handlers over `session` and pass them through the same call.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class PrefsSyncCoroutine(
    private val kind: Int,
    private val store: InputScope,
    private val session: EventLog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // `coroutineScope` suspends until every child started inside it finishes, so
                // `invoke` does not return early.
                coroutineScope(NavEffectCoroutine(store, session, null, 1))
            }
            1 -> {
                y.u1_2.c(store, EventLogGestureCoroutine(session, null, 0))
            }
            else -> {
                val startHandler = EventLogStartAction(session, 0)
                val moveHandler = EventLogAction(session, 0)
                val cancelHandler = EventLogAction(session, 1)
                val endHandler = c0.l2_2(14, session)
                val onStart = c0.i2_2(startHandler, 1)
                val onMove = o0.r0(moveHandler, 4)
                // A new instance is made on each `invoke`, so nothing from an earlier run carries
                // over.
                val dragState = kotlin.jvm.internal.x_2(0)
                y.u1_2.c(
                    store,
                    y.w_2(y.v_2.e, dragState, null, onStart, endHandler, cancelHandler, onMove, null),
                )
            }
        }
    }
}
