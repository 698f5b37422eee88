/*
 * A single (Any?) -> Any? whose variant picks the work. Variant 0 adds g0.h1_2 entries for two
 * indices starting at offset. Variants 1 to 5 do offset arithmetic on the argument or return
 * offset. Any other variant builds a value through androidx.compose.animation.a_2.c that nests
 * instances with variants 4 and 5.
 */
package app.session

import u.*

class StyleBuilderLambda(
    private val offset: Int,
    private val variant: Int,
) : (Any?) -> Any? {
    // The state argument is not stored, and this constructor always selects variant 0.
    constructor(state: e0.f0_2, offset: Int) : this(offset, 0)

    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            val scope = p1 as g0.o0_2
            val snapshot = g1.t_2.c()
            g1.t_2.f(snapshot, g1.t_2.d(snapshot), snapshot?.e())
            // Adds one g0.h1_2 to scope.a for each of offset and offset+1; for example, offset 5
            // gives 5 and 6. Nothing is added when prefetchState.c is null.
            for (i in 0 until 2) {
                val idx = offset + i
                val constraints = g0.r0.a
                val prefetchState = scope.b
                val handle = prefetchState.c
                if (handle != null) {
                    scope.a.add(g0.h1_2(handle, idx, constraints, prefetchState.b))
                }
            }
            Unit
        }
        // Returns the argument's a minus offset; for example, a of 10 with offset 3 gives 7.
        1 -> (p1 as f0.t_2).a - offset
        2 -> (p1 as n1.s_2).T0(offset)
        3 -> (p1 as n1.s_2).T0(offset)
        // Variants 4 and 5 ignore the Int and return offset. They are the nested lambdas used by
        // the builders below.
        4 -> { (p1 as Int); offset }
        5 -> { (p1 as Int); offset }
        else -> {
            val transform: u.w_2
            // Which pair is built depends on whether the a field of the c() value equals 1.
            if (((p1 as u.m_2).c() as t0.z2_2).a == 1) {
                transform = androidx.compose.animation.a_2.c(
                    u.b0_2.e(t0.i0_2.m).a(u.b0_2.b(v.e_2.s(100, 100, null, 4), 2)),
                    u.b0_2.c(v.e_2.s(100, 0, null, 6), 2).a(u.b0_2.g(StyleBuilderLambda(offset, 4))),
                )
            } else {
                val spec = v.e_2.s(0, 50, null, 5)
                val slideOffset = g1.c_2(StyleBuilderLambda(offset, 5), 2)
                transform = androidx.compose.animation.a_2.c(
                    u.g0_2(u.r0(null, u.p0(slideOffset, spec), null, null, null, 61))
                        .a(u.b0_2.b(v.e_2.s(100, 100, null, 4), 2)),
                    u.b0_2.g(t0.i0_2.n).a(u.b0_2.c(v.e_2.s(100, 0, null, 6), 2)),
                )
            }
            // Both paths set the same d before returning.
            transform.d = u.o0_2(t0.e1_2.q)
            transform
        }
    }
}
