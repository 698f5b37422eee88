/*
 * A Compose lambda for one report's screen-time content. Kind 0 builds a column holding a header
 * row (app icon and title), the formatted total minutes, the report details and an optional
 * localized meaning text. Any other kind hands the same report, settings and key to
 * ReportScreensKt.ReportCard. The icon and label are looked up in settings by key. Nodes are
 * emitted by hand, with the row nested in the column, so the closing calls must stay in reverse
 * order of opening.
 */
package app.insights

import w0.*
import androidx.compose.foundation.layout.LayoutWeightElement
import app.data.AppSettings
import app.data.ReportPayload
import app.theme.AppColors
import app.ui.ScreenComponents
import app.ui2.ReportScreensKt
import app.ui.compose.u1_2
import com.synerel.bombom.R
import java.util.Locale
import t0.b7_2

class ScreenTimeSummaryContent(
  val report: ReportPayload,
  val settings: AppSettings,
  val key: String,
  val kind: Int,
) : (w0.n_2, Int) -> Unit {
  override fun invoke(composer: w0.n_2, changed: Int) {
    if ((changed and 3) == 2 && composer.B()) {
      composer.skipToGroupEnd()
      return
    }
    when (kind) {
      0 -> {
        // Column: header row, total time, breakdown and meaning
        val columnPolicy = c0.x_2.a(c0.j_2.g(10f), i1.c_2.q, composer, 6)
        val columnKey = composer.P
        val columnLocals = composer.m()
        val modifier = i1.o_2.e
        val columnModifier = i1.a_2.c(modifier, composer)
        val nodeFactory = h2.j_2.b
        composer.b0()
        if (composer.O) {
          composer.l(nodeFactory)
        } else {
          composer.l0()
        }
        val setMeasurePolicy = h2.j_2.f
        w0.b_2.D(columnPolicy, setMeasurePolicy, composer)
        val setLocals = h2.j_2.e
        w0.b_2.D(columnLocals, setLocals, composer)
        val setCompoundKey = h2.j_2.g
        // The compound-key setter runs only when O is set or when L() differs from columnKey. The
        // row repeats the same check with its own key.
        if (composer.O || composer.L() != columnKey) {
          w0.b_2.u(columnKey, composer, columnKey, setCompoundKey)
        }
        val setModifier = h2.j_2.d
        w0.b_2.D(columnModifier, setModifier, composer)

        // Header row: app icon and title
        val rowPolicy = u1_2.a(c0.j_2.a, i1.c_2.o, composer, 48)
        val rowKey = composer.P
        val rowLocals = composer.m()
        val rowModifier = i1.a_2.c(modifier, composer)
        composer.b0()
        if (composer.O) {
          composer.l(nodeFactory)
        } else {
          composer.l0()
        }
        w0.b_2.D(rowPolicy, setMeasurePolicy, composer)
        w0.b_2.D(rowLocals, setLocals, composer)
        if (composer.O || composer.L() != rowKey) {
          w0.b_2.u(rowKey, composer, rowKey, setCompoundKey)
        }
        w0.b_2.D(rowModifier, setModifier, composer)
        // The icon and label are both read under the same key, so they describe the same entry.
        // 44f is passed alongside them.
        ScreenComponents.AppIcon(settings.iconFor(key), settings.labelFor(key), 44f, null, null, composer, 384, 24)
        val title = n5.a_2.S(R.string.report_screen_time, composer)
        // This is a constant check on weight 1.0 that always passes. The weighted title then takes
        // the row width left after the icon.
        if (!(1.0f > 0.0)) {
          d0.a_2.a("invalid weight; must be greater than zero")
        }
        b7_2.b(title, androidx.compose.foundation.layout.a_2.p(LayoutWeightElement(1.0f, true), 12f, 0.0f, 0.0f, 0.0f, 14), AppColors.TextTertiary, k7.e_2.D(13), w2.j_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024)
        // This ends the header row. The total text below is a child of the column again.
        composer.p(true)

        // formatMinutes turns totalMinutes into the shown text. The text modifier fills the width
        // and carries the tag string report.total.
        b7_2.b(ReportScreensKt.formatMinutes(report.totalMinutes), androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), "report.total"), AppColors.Accent, k7.e_2.D(28), w2.j_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131024)
        ReportScreensKt.ReportDetails(report, composer, 0)
        val meaning = report.meaning
        // meaningText stays null when the report has no meaning. A blank system language falls
        // back to en, so an empty language code localizes as en and de stays de.
        val meaningText: String? = if (meaning != null) {
          val language = Locale.getDefault().language
          meaning.localize(if (language.isBlank()) "en" else language)
        } else {
          null
        }
        // The optional text sits between X(822897554) and p(false). Both calls run whether or not
        // meaningText is null.
        composer.X(822897554)
        if (meaningText != null) {
          b7_2.b(meaningText, null, AppColors.TextSecondary, k7.e_2.D(15), w2.j_2.h, null, 0L, null, null, k7.e_2.D(20), 0, false, 0, 0, null, composer, 199680, 6, 130002)
        }
        composer.p(false)
        // This final p(true) matches the column's b0(), closing the node opened first.
        composer.p(true)
      }
      else -> ReportScreensKt.ReportCard(report, settings, key, composer, 0)
    }
  }
}
