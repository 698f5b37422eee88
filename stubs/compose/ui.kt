// Stands for androidx.compose.ui under the obfuscator's names: i1.r_2 Modifier, i1.o_2 its companion
// (field e = Modifier), i1.i_2 Alignment, i1.c_2 Alignment.Companion's alignments, i1.a_2 the composed
// modifier functions (c materialize, a composed); k7.e_2 the text unit functions (D Int.sp,
// packed); n5.a_2 the resource functions (S stringResource, T stringResource with format arguments).
@file:Suppress("unused", "UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

typealias r_2 = Modifier
typealias i_2 = Alignment

object o_2 {
    @JvmField val e: Modifier = Modifier
}

object c_2 {
    /**
     * e and f both give TopStart, while the library's Alignment.Companion alignments are all
     * distinct, so at least one of them differs from the library value it stands for.
     */
    @JvmField val e: Alignment = Alignment.TopStart
    @JvmField val f: Alignment = Alignment.TopStart
    @JvmField val h: Alignment = Alignment.TopCenter
    @JvmField val i: Alignment = Alignment.Center
    @JvmField val j: Alignment = Alignment.CenterStart
    @JvmField val n: Alignment.Vertical = Alignment.Top
    @JvmField val o: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val p: Alignment.Vertical = Alignment.Bottom
    @JvmField val q: Alignment.Horizontal = Alignment.Start
    @JvmField val r: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val s: Alignment.Horizontal = Alignment.End
}

object a_2 {
    @JvmStatic fun c(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
    @JvmStatic fun a(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier =
        modifier.composed(androidx.compose.ui.platform.NoInspectorInfo,
            factory as @androidx.compose.runtime.Composable Modifier.() -> Modifier)
}
