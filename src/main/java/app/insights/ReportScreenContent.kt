/*
 * A Compose lambda with two roles chosen by kind: kinds 0 and 1 draw one row of the weekly report
 * list, and any other kind draws the whole reports screen. The untyped first, second and third
 * fields are cast according to kind, so callers must pass matching types or the casts throw. Click
 * and navigation callbacks are cached through the composer and rebuilt only when their inputs
 * change.
 */
package app.insights

import w0.*
import app.data.AppSettings
import app.data.WeeklyReportSummary
import app.actions.RouteNavigator as NavigationAction
import app.ui2.ReportScreensKt
import com.synerel.bombom.GartaniaApplication
import java.util.ArrayList

class ReportScreenContent(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int,
) : (Any?, Any?, w0.n_2, Int) -> Unit {
  override fun invoke(scope: Any?, arg: Any?, composer: w0.n_2, changed: Int) {
    when (kind) {
      0, 1 -> {
        // List item row; kind 0 and 1 differ only in the highlighted flag and group key
        val index = (arg as Number).toInt()
        var flags = changed
        val items = first as ArrayList<*>
        // When bits 0x30 of changed are empty, they are filled here with 32 or 16, depending on
        // composer.e(index).
        if ((flags and 0x30) == 0) {
          flags = flags or if (composer.e(index)) 32 else 16
        }
        // 0x91 keeps bits 7, 4 and 0. The row is skipped only when the result is 144 (bits 7 and 4
        // set, bit 0 clear) and B() also holds.
        if ((flags and 0x91) == 144 && composer.B()) {
          composer.skipToGroupEnd()
        } else {
          val item = items[index] as WeeklyReportSummary
          val settings = second as AppSettings
          composer.X(if (kind == 0) 465677223 else 465703197)
          // invalid is true when bits 0x70 equal 32, or when composer.i(items) is true. Either
          // case forces a new ReportItemClickAction to replace the cached one.
          val invalid = ((flags and 0x70) == 32) or composer.i(items)
          val state = third as w0.v0_2<Any?>
          var onClick = composer.L()
          if (invalid || onClick == w0.k.a) {
            onClick = ReportItemClickAction(items, index, state, kind)
            composer.i0(onClick)
          }
          val callback = onClick as () -> Unit
          composer.p(false)
          // Kind 0 passes true and kind 1 passes false as the second argument. This is the only
          // place outside the group key where the two kinds differ.
          ReportScreensKt.ReportListItem(item, kind == 0, settings, callback, composer, 48)
        }
      }
      else -> {
        val application = first as GartaniaApplication
        val store = application.reportStore()
        val settings = application.appSettings()
        val content = second as (Any?, Any?) -> Any?
        composer.X(-588749313)
        val navController = third as e5.f0_2
        // Each NavigationAction is rebuilt when composer.i(navController) is true or nothing is
        // cached yet. The codes 6 and 7 tell the two actions apart.
        val navChanged = composer.i(navController)
        var firstAction = composer.L()
        val empty = w0.k.a
        if (navChanged || firstAction == empty) {
          firstAction = NavigationAction(navController, 6)
          composer.i0(firstAction)
        }
        val onFirst = firstAction as () -> Unit
        // The first group is closed with p(false) before the second one is opened with its own
        // key, and navController is checked again for that group.
        val navChangedAgain = run { composer.p(false); composer.X(-588747310); composer.i(navController) }
        var secondAction = composer.L()
        if (navChangedAgain || secondAction == empty) {
          secondAction = NavigationAction(navController, 7)
          composer.i0(secondAction)
        }
        val onSecond = secondAction as () -> Unit
        composer.p(false)
        ReportScreensKt.ReportsScreen(store, settings, content, onFirst, onSecond, composer, 0)
      }
    }
  }
}
