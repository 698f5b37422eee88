/*
 * A Compose lambda that draws one row: an accent-tinted icon, a label from a string resource that
 * takes the remaining width, and a "days/7" count whose color depends on variant. The row node is
 * emitted by hand through the composer in a fixed order: open or reuse the node, set the measure
 * policy, locals, compound key and modifier, then emit the children and end with p(true).
 */
package app.insights

import w0.*
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.icons.filled.HourglassEmpty
import app.theme.AppColors
import app.ui.compose.u1_2
import com.synerel.bombom.R
import t0.b7_2
import t0.h3_2

class DaysWithinLimitContent(
  val days: Int,
  val variant: Int,
) : (w0.n_2, Int) -> Unit {
  override fun invoke(composer: w0.n_2, changed: Int) {
    // The body is skipped only when bits 1..0 of changed equal 2 and composer.B() also holds. Any
    // other value runs the full row.
    if ((changed and 3) == 2 && composer.B()) {
      composer.skipToGroupEnd()
    } else {
      // Row: hourglass icon, label and the days count
      val rowPolicy = u1_2.a(c0.j_2.a, i1.c_2.o, composer, 48)
      val compoundKey = composer.P
      val localMap = composer.m()
      val modifier = i1.o_2.e
      val materialized = i1.a_2.c(modifier, composer)
      val nodeFactory = h2.j_2.b
      composer.b0()
      // The O flag chooses between l(nodeFactory) and l0(). The same flag also forces the
      // compound-key write below.
      if (composer.O) {
        composer.l(nodeFactory)
      } else {
        composer.l0()
      }
      w0.b_2.D(rowPolicy, h2.j_2.f, composer)
      w0.b_2.D(localMap, h2.j_2.e, composer)
      val setCompoundKey = h2.j_2.g
      // The key setter runs when O is set or when L() returns something other than compoundKey, so
      // an unchanged key is not written again.
      if (composer.O || composer.L() != compoundKey) {
        w0.b_2.u(compoundKey, composer, compoundKey, setCompoundKey)
      }
      w0.b_2.D(materialized, h2.j_2.d, composer)

      // Icons.Filled.HourglassEmpty (the compiled code inlined its cached getter)
      val icon = androidx.compose.material.icons.Icons.Filled.HourglassEmpty
      h3_2.a(432, 0, AppColors.Accent, androidx.compose.foundation.layout.c_2.o(modifier, 20f), null, icon, composer)
      val label = n5.a_2.S(R.string.report_days_within_limit, composer)
      val labelModifier = androidx.compose.foundation.layout.a_2.p(modifier, 10f, 0.0f, 0.0f, 0.0f, 14)
      // This checks the constant weight 1.0 before the weight element is built. Because 1.0 > 0
      // holds, the error call is never reached here.
      if (!(1.0f > 0.0)) {
        d0.a_2.a("invalid weight; must be greater than zero")
      }
      b7_2.b(label, labelModifier.then(LayoutWeightElement(1.0f, true)), AppColors.TextSecondary, k7.e_2.D(14), w2.j_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024)
      // For days = 5 this prints 5/7. Variant 0 uses AppColors.Positive and every other variant
      // uses TextPrimary. Days is printed as given, with no range check.
      b7_2.b("$days/7", null, if (variant == 0) AppColors.Positive else AppColors.TextPrimary, k7.e_2.D(16), w2.j_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
      // This is the last composer call for the row. The icon and both texts are emitted between
      // the b0() call and this one.
      composer.p(true)
    }
  }
}
