/*
 * A composable body whose kind field picks one of two renderings, with its five untyped fields
 * cast according to kind. Kind 0 shows a dialog back-stack entry. It caches an effect built from
 * the visible list, the entry and the navigator, passes that effect with the entry to w0.b_2.d,
 * and then gives the entry, the overlay and a content lambda over extra to io.sentry.config.a_2.i.
 * Any other kind emits a full-width column holding a row of optional leading and trailing slots,
 * followed by an i5_2.c call when any slot is set.
 */
package app.coroutine.tasks

import w0.*
import app.ui.compose.j1_2
import app.ui.compose.u1_2
import s2.l0_2
import t0.b7_2
import t0.i5_2
import t0.p1_2

class NavEntryContent(
    val entry: Any?,
    val content: Any?,
    val overlay: Any?,
    val style: Any?,
    val extra: Any?,
    val kind: Int,
) : (w0.n_2, Int) -> Unit {
    override fun invoke(composer: w0.n_2, changed: Int) {
        when (kind) {
            0 -> {
                val navigator = content as DialogNavigator
                val backStackEntry = entry as e5.k
                // When the low two bits of changed equal 2 and composer.B() returns true, only
                // composer.R() is called and the rest of the body is not run.
                if (changed and 3 == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The effect is rebuilt when composer.i or composer.g reports a change for the
                    // entry or the navigator, or when composer.L() returns the w0.k.a marker.
                    // Otherwise the value read from composer.L() is reused; a new one is stored
                    // with composer.i0.
                    val invalid = composer.i(backStackEntry) or composer.g(navigator)
                    val visible = style as g1.s_2<Any?>
                    var effect: Any? = composer.L()
                    if (invalid || effect === w0.k.a) {
                        effect = j1_2(visible, backStackEntry, navigator, 6)
                        composer.i0(effect)
                    }
                    w0.b_2.d(backStackEntry, effect as (Any?) -> Any?, composer)
                    io.sentry.config.a_2.i(
                        backStackEntry,
                        overlay as f1.c_2,
                        e1.m_2.d(-497631156, c0.u_2(4, extra as DialogDestination, backStackEntry), composer),
                        composer,
                        384
                    )
                }
            }

            else -> {
                if (changed and 3 == 2 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = i1.o_2.e
                    val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val leading = entry as ((w0.n_2, Int) -> Any?)?
                    val trailing = content as ((w0.n_2, Int) -> Any?)?
                    val bottom = overlay as ((w0.n_2, Int) -> Any?)?
                    val colors = style as p1_2
                    val textStyle = extra as l0_2

                    // Outer column node
                    val columnPolicy = c0.x_2.a(c0.j_2.c, i1.c_2.q, composer, 0)
                    // Node setup: composer.l(factory) runs when composer.O is true and
                    // composer.l0() otherwise. The policy, locals and materialized modifier are
                    // then applied through the h2.j_2 setters. The key setter runs only when O is
                    // true or the value from composer.L() differs from columnKey.
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = i1.a_2.c(columnModifier, composer)
                    val factory = h2.j_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    val setPolicy = h2.j_2.f
                    w0.b_2.D(columnPolicy, setPolicy, composer)
                    val setLocals = h2.j_2.e
                    w0.b_2.D(columnLocals, setLocals, composer)
                    val setKey = h2.j_2.g
                    if (composer.O || composer.L() != columnKey) {
                        w0.b_2.u(columnKey, composer, columnKey, setKey)
                    }
                    val setModifier = h2.j_2.d
                    w0.b_2.D(columnMaterialized, setModifier, composer)

                    // Inner row node; arrangement depends on which slots are present
                    val arrangement: c0.f_2 =
                        if (leading != null && trailing != null) c0.j_2.g else if (leading != null) c0.j_2.a else c0.j_2.b
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // rowPolicy takes the arrangement chosen above. Both slots set gives c0.j_2.g,
                    // only leading gives c0.j_2.a, and only trailing or neither gives c0.j_2.b.
                    val rowPolicy = u1_2.a(arrangement, i1.c_2.o, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = i1.a_2.c(rowModifier, composer)
                    // The row node reuses the column's factory and setters, so it goes through the
                    // same create-or-reuse and update steps with its own key, locals and modifier.
                    composer.b0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    w0.b_2.D(rowPolicy, setPolicy, composer)
                    w0.b_2.D(rowLocals, setLocals, composer)
                    if (composer.O || composer.L() != rowKey) {
                        w0.b_2.u(rowKey, composer, rowKey, setKey)
                    }
                    w0.b_2.D(rowMaterialized, setModifier, composer)
                    // Each optional slot is wrapped in composer.X with its own fixed key and
                    // closed by composer.p(false). This wrapping runs whether or not the slot is
                    // null.
                    composer.X(-1287344744)
                    if (leading != null) {
                        // The leading slot is not called directly: t0.b_2 wraps it, and the result
                        // is passed with textStyle to b7_2.a. The trailing slot below is invoked
                        // as is, with 0 for changed.
                        b7_2.a(textStyle, e1.m_2.d(-962031352, t0.b_2(leading, 2), composer), composer, 48)
                    }
                    composer.p(false)
                    composer.X(-1287336668)
                    if (trailing != null) {
                        trailing.invoke(composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.X(1995137078)
                    // i5_2.c runs, reading colors.x, when any of the three slots is set. With all
                    // three null it is skipped, and bottom is read only by this check.
                    if (bottom != null || leading != null || trailing != null) {
                        i5_2.c(null, 0.0f, colors.x, composer, 0, 3)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
        }
    }
}
