/*
 * Packs the arguments of one of three composable calls into a (Composer, Int) -> Unit so the call
 * can be run later with a supplied Composer. The constructors store their arguments in shared
 * generic slots. invoke picks the target call by branch and casts each slot back to the type that
 * call takes. The changed and default flags given at construction are reused on every invoke, and
 * the changed argument invoke receives is not read.
 */
package app.session

import w0.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Slot names follow the branch-2 call. The first public constructor puts its state, padding,
 * arrangement, alignment, fling behavior and overscroll into onClick, shape, colors, elevation,
 * border and contentPadding.
 */
class ComposableContentWrapper private constructor(
    private val branch: Int,
    private val modifier: Modifier,
    private val onClick: Any?,
    private val shape: Any?,
    private val colors: Any?,
    private val elevation: Any?,
    private val border: Any?,
    private val enabled: Boolean,
    private val contentPadding: Any?,
    private val content: Function<*>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The caller picks the branch here, and only 0 or 1 fits the casts those branches apply to
     * these slots. Arrangement and alignment are cast to c0.h_2 and i1.d_2 in branch 0 but to
     * c0.f_2 and i1.i_2 in branch 1, so they must match the branch given.
     */
    constructor(
        modifier: Modifier,
        state: e0.f0_2,
        padding: c0.n1_2,
        arrangement: Any?,
        alignment: Any?,
        flingBehavior: y.m0_2,
        enabled: Boolean,
        overscroll: w.f_2,
        content: (Any?) -> Any?,
        changedFlags: Int,
        defaultFlags: Int,
        branch: Int,
    ) : this(branch, modifier, state, padding, arrangement, alignment, flingBehavior, enabled, overscroll, content, changedFlags, defaultFlags)

    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        shape: p1.o0_2,
        colors: t0.c0_2,
        elevation: t0.h0_2,
        border: w.n_2,
        contentPadding: c0.n1_2,
        content: (Any?, Any?, Any?) -> Any?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(2, modifier, onClick, shape, colors, elevation, border, enabled, contentPadding, content, changedFlags, defaultFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            // changedFlags or 1 sets the lowest bit before the value goes to w0.b_2.G; for
            // example, stored flags 6 become 7, and 7 stays 7.
            0 -> ub.a_2.e(
                modifier, onClick as e0.f0_2, shape as c0.n1_2, colors as c0.h_2, elevation as i1.d_2,
                border as y.m0_2, enabled, contentPadding as w.f_2, content as (Any?) -> Any?,
                composer, w0.b_2.G(changedFlags or 1), defaultFlags,
            )
            1 -> ub.a_2.g(
                modifier, onClick as e0.f0_2, shape as c0.n1_2, colors as c0.f_2, elevation as i1.i_2,
                border as y.m0_2, enabled, contentPadding as w.f_2, content as (Any?) -> Any?,
                composer, w0.b_2.G(changedFlags or 1), defaultFlags,
            )
            else -> t0.i5_2.b(
                onClick as () -> Unit, modifier, enabled, shape as p1.o0_2, colors as t0.c0_2,
                elevation as t0.h0_2, border as w.n_2, contentPadding as c0.n1_2,
                content as (Any?, Any?, Any?) -> Any?,
                composer, w0.b_2.G(changedFlags or 1), defaultFlags,
            )
        }
    }
}
