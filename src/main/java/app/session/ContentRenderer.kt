/*
 * Holds the arguments of one of two composable calls as a (Composer, Int) -> Unit to be run later
 * with a supplied Composer. Each public constructor fixes the branch, and invoke casts the generic
 * slots back per branch.
 */
package app.session

import w0.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ContentRenderer private constructor(
    private val branch: Int,
    private val modifier: Modifier,
    private val onClick: Any?,
    private val content: Any?,
    private val shape: Any?,
    private val colors: Any?,
    private val elevation: Any?,
    private val enabled: Boolean,
    private val border: Any?,
) : (Composer, Int) -> Unit {

    /**
     * The changed argument is dropped. Slots are reused: state goes into onClick, padding into
     * content, arrangement into shape, alignment into colors, fling behavior into elevation and
     * the content lambda into border.
     */
    constructor(
        modifier: Modifier,
        state: e0.f0_2,
        padding: c0.n1_2,
        arrangement: c0.f_2,
        alignment: i1.i_2,
        flingBehavior: y.m0_2,
        enabled: Boolean,
        content: (Any?) -> Any?,
        changed: Int,
    ) : this(0, modifier, state, padding, arrangement, alignment, flingBehavior, enabled, content)

    constructor(
        onClick: () -> Unit,
        content: e1.f_2,
        modifier: Modifier,
        enabled: Boolean,
        shape: p1.o0_2,
        colors: t0.r0,
        elevation: t0.s0_2,
        border: w.n_2,
        changed: Int,
    ) : this(1, modifier, onClick, content, shape, colors, elevation, enabled, border)

    /**
     * Neither branch reads the changed argument; each passes its own constant through w0.b_2.G, 1
     * for branch 0 and 49 otherwise.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> ub.a_2.f(
                modifier, onClick as e0.f0_2, content as c0.n1_2, shape as c0.f_2, colors as i1.i_2,
                elevation as y.m0_2, enabled, border as (Any?) -> Any?, composer, w0.b_2.G(1),
            )
            else -> t0.z0_2.a(
                onClick as () -> Unit, content as e1.f_2, modifier, enabled, shape as p1.o0_2,
                colors as t0.r0, elevation as t0.s0_2, border as w.n_2, composer, w0.b_2.G(49),
            )
        }
    }
}
