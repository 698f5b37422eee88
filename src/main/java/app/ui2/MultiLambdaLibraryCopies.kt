/*
 * Dispatches one Function1 by the kind fixed at construction, treating callback and target as
 * whatever types that kind needs. Kinds 3 and 4 take an event and pass on one axis of its delta,
 * picked by orientation. Kind 5 hands over a pending float and clears it. Kind 2 only checks that
 * its argument is a Throwable before making a single call. Every kind handled here returns Unit.
 */
package app.ui2

/**
 * Each kind casts callback and target to different types, so a kind must be built with the pair it
 * expects or invoke throws ClassCastException.
 */
internal class MultiLambda(
    private val kind: Int,
    private val callback: Any,
    private val target: Any
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Kinds 0, 1, 6 and the default index into target; an index outside the list throws rather
        // than returning null.
        when (kind) {
            2 -> {
                // The throwable is only cast to check its type; its contents are ignored.
                p1 as Throwable
                ((callback as q.c0_2).f as y0.e_2).l(target as y.g_2)
                return Unit
            }
            3 -> {
                val event = p1 as y.n_2

                val holder = callback as t0.n6_2
                val dragState = target as y.k0_2
                val delta = event.a

                // flip the delta when the direction is reversed
                val scaled = o1.b_2.i(if (dragState.H) -1.0f else 1.0f, delta)
                val orientation = dragState.D

                // take the packed float for the axis of the orientation
                val bits = (if (orientation == Orientation.Vertical) (scaled and 0xFFFFFFFFL) else (scaled shr 32)).toInt()

                // The delta holds two floats in one Long: vertical takes the low 32 bits, anything
                // else the high 32 bits, and intBitsToFloat reinterprets those bits rather than
                // converting a number, so sign and fraction come through intact.
                val f = java.lang.Float.intBitsToFloat(bits)
                when (holder.a) {
                    0 -> {
                        val consumer = holder.b as t0.o6_2
                        consumer.a(f)
                    }
                    else -> {
                        val state = holder.b as u0.n_2
                        val owner = state.n
                        val adjusted = state.e(f)
                        val ownerState = owner.a

                        ownerState.j.h(adjusted)
                        // The second value is reset to zero after the adjusted one is written.
                        ownerState.k.h(0.0f)
                    }
                }
                return Unit
            }
            4 -> {
                val event = p1 as y.n_2
                val holder = callback as y.y1_2
                val state = target as y.z1_2
                val delta = event.a
                // Only the x component is passed through for Horizontal and only the y component
                // otherwise, with 0 for the other axis.
                val result = if (state.d == Orientation.Horizontal) o1.b_2.b(0.0f, 1, delta) else o1.b_2.b(0.0f, 2, delta)
                holder.a(1, result)
                return Unit
            }
            // The argument must be a Number, or the cast throws, but its value is not used; only
            // the pending value is handed on.
            5 -> {
                (p1 as Number).toLong()
                val pending = callback as y.l2_2
                val value = pending.e
                // The pending value is cleared before the callback runs, so a delta is handed over
                // once even if the callback adds more.
                pending.e = 0.0f
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Any?>).invoke(value)
                return Unit
            }
        }
    }
}
