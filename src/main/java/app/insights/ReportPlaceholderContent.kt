/*
 * One Compose lambda class covers five fixed pieces of report UI, selected by kind: a brand icon,
 * a brand badge, a d5_2 call with default-style arguments, the empty-reports text and a share
 * footer. All kinds share the skip check at the top. Only the footer builds layout nodes itself,
 * nesting a column inside a row. The companion creates one instance per kind and exposes some of
 * them a second time under other names.
 */
package app.insights

import w0.*
import app.icons.ClampUtils
import app.theme.AppColors
import app.ui.compose.u1_2
import com.synerel.bombom.R
import t0.b7_2
import t0.d5_2

class ReportPlaceholderContent(val kind: Int) : (w0.n_2, Int) -> Unit {
  override fun invoke(composer: w0.n_2, changed: Int) {
    // The skip path returns before the kind switch, so no kind emits anything when bits 1..0 of
    // changed are 2 and B() holds.
    if ((changed and 3) == 2 && composer.B()) {
      composer.skipToGroupEnd()
      return
    }
    when (kind) {
      // Kinds 0 and 1 delegate to ClampUtils, passing 0.0f and 0 as arguments.
      0 -> ClampUtils.brandIcon(0.0f, composer, 0)
      1 -> ClampUtils.brandBadge(0.0f, composer, 0)
      2 -> d5_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
      // The resource text is resolved on every call through n5.a_2.S with the composer. Every
      // other argument except the composer is left at zero, null or false.
      3 -> b7_2.b(n5.a_2.S(R.string.reports_empty, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
      else -> {
        // Share footer: code image beside a column with the store link
        val padding = 14f
        val modifier = i1.o_2.e
        // The 14f padding goes into the row modifier before it is materialized. It does not reach
        // the nested column's modifier.
        val rowModifier = androidx.compose.foundation.layout.a_2.l(modifier, padding)
        val rowPolicy = u1_2.a(c0.j_2.a, i1.c_2.o, composer, 48)
        val rowKey = composer.P
        val rowLocals = composer.m()
        val rowMaterialized = i1.a_2.c(rowModifier, composer)
        // nodeFactory and the setter references below are read once and reused for both the row
        // and the nested column.
        val nodeFactory = h2.j_2.b
        composer.b0()
        if (composer.O) {
          composer.l(nodeFactory)
        } else {
          composer.l0()
        }
        val setMeasurePolicy = h2.j_2.f
        w0.b_2.D(rowPolicy, setMeasurePolicy, composer)
        val setLocals = h2.j_2.e
        w0.b_2.D(rowLocals, setLocals, composer)
        val setCompoundKey = h2.j_2.g
        if (composer.O || composer.L() != rowKey) {
          w0.b_2.u(rowKey, composer, rowKey, setCompoundKey)
        }
        val setModifier = h2.j_2.d
        w0.b_2.D(rowMaterialized, setModifier, composer)
        ClampUtils.shareQrCode(56f, composer, 6)
        // The column modifier gets 12f as its first offset and zero for the other three, which
        // puts space between it and the 56f code image drawn just before.
        val columnModifier = androidx.compose.foundation.layout.a_2.p(modifier, 12f, 0.0f, 0.0f, 0.0f, 14)
        val columnPolicy = c0.x_2.a(c0.j_2.c, i1.c_2.q, composer, 0)
        val columnKey = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = i1.a_2.c(columnModifier, composer)
        composer.b0()
        // The column node is opened while the row is still open, so its two texts end up inside
        // the row beside the code image.
        if (composer.O) {
          composer.l(nodeFactory)
        } else {
          composer.l0()
        }
        w0.b_2.D(columnPolicy, setMeasurePolicy, composer)
        w0.b_2.D(columnLocals, setLocals, composer)
        if (composer.O || composer.L() != columnKey) {
          w0.b_2.u(columnKey, composer, columnKey, setCompoundKey)
        }
        w0.b_2.D(columnMaterialized, setModifier, composer)
        b7_2.b(n5.a_2.S(R.string.share_scan_to_get, composer), null, AppColors.TextSecondary, k7.e_2.D(13), w2.j_2.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
        b7_2.b("https://play.google.com/store/apps/details?id=YOUR_APP_ID".removePrefix("https://"), null, AppColors.TextTertiary, k7.e_2.D(11), w2.j_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
        // The first p(true) matches the column's b0() and the second matches the row's. This is
        // the reverse of the order in which they were opened.
        composer.p(true)
        composer.p(true)
      }
    }
  }

  companion object {
    @JvmField val brandIcon: ReportPlaceholderContent = ReportPlaceholderContent(0)
    @JvmField val brandBadge: ReportPlaceholderContent = ReportPlaceholderContent(1)
    @JvmField val loading: ReportPlaceholderContent = ReportPlaceholderContent(2)
    @JvmField val empty: ReportPlaceholderContent = ReportPlaceholderContent(3)
    @JvmField val shareFooter: ReportPlaceholderContent = ReportPlaceholderContent(4)

    // The same instances under the names the Java lambda holders read: OverviewLambdas (the reports list's brand
    // icon, spinner and empty text) and ScreenLambdas (the shared report's badge and footer).
    @JvmField val lambda0Content: ReportPlaceholderContent = brandIcon
    @JvmField val lambda1Content: ReportPlaceholderContent = loading
    @JvmField val lambda2Content: ReportPlaceholderContent = empty
    /**
     * The aliases must stay declared after the fields they read. Companion properties initialize
     * in declaration order, so an alias placed earlier would read null.
     */
    @JvmField val firstLambdaContent: ReportPlaceholderContent = brandBadge
    @JvmField val secondLambdaContent: ReportPlaceholderContent = shareFooter
  }
}
