// Stands for androidx.compose.ui.input.nestedscroll under the obfuscator's names in package a2: a_2 NestedScrollConnection
// as the app's Java code extends it (Java can't override its mangled members), on packed values: q0 onPreScroll(source,
// available), c0 onPostScroll(consumed, available, source), P onPreFling(available) with the continuation, answering a
// boxed Velocity (e3.q_2). The source is NestedScrollSource's code: 1 UserInput, 2 SideEffect.
@file:Suppress("unused", "ClassName")

package a2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class a_2 : NestedScrollConnection {
    abstract fun P(available: Long, continuation: Continuation<*>): Any?
    abstract fun c0(consumed: Long, available: Long, source: Int): Long
    abstract fun q0(source: Int, available: Long): Long

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        unpack(q0(code(source), pack(available.x, available.y)))

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        unpack(c0(pack(consumed.x, consumed.y), pack(available.x, available.y), code(source)))

    override suspend fun onPreFling(available: Velocity): Velocity {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { P(pack(available.x, available.y), it) }
        return (result as e3.q_2).toVelocity()
    }

    private fun code(source: NestedScrollSource): Int = when (source) {
        NestedScrollSource.UserInput -> 1
        NestedScrollSource.SideEffect -> 2
        else -> 0
    }
    private fun pack(x: Float, y: Float): Long = o1.packOffset(x, y)
    private fun unpack(packed: Long): Offset = Offset(o1.offsetX(packed), o1.offsetY(packed))
}
