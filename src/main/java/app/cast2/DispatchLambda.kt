/*
 * Adapts several unrelated calls to one two-argument function type, chosen by kind at
 * construction. invoke casts first and second to the parameter types of the chosen call and passes
 * p1 on as the Composer; a value of the wrong type fails with a ClassCastException only when
 * invoke runs. Kind 3 is the one exception: it is a comparator that reads both arguments and
 * returns an Int, while every other kind ignores p2 and returns Unit.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import java.text.Collator

class DispatchLambda(
    ignored: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Builds kind 3, storing the selector as first and the collator as second, the order in which
     * the kind 3 branch casts them back.
     */
    constructor(keySelector: (String) -> String, collator: Collator) : this(0, 3, keySelector, collator)

    /**
     * Casts to function and generic types check only the erased class, so a List holding other
     * element types passes its cast and fails only where an element is read.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 ->
                CastSheet(
                    first as ScreenState,
                    second as androidx.compose.ui.Modifier,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            1 ->
                app.components.ConnectedBar(
                    first as HomeViewModel,
                    second as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(49),
                )
            2 ->
                app.ui.DataUrlImage(
                    first as String,
                    second as androidx.compose.ui.Modifier,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            // Orders two pairs by the collator's comparison of the keys selected from their first
            // strings; the second components are never read.
            3 -> {
                val keySelector = first as (String) -> String
                val collator = second as java.text.Collator
                @Suppress("UNCHECKED_CAST")
                val leftPair = p1 as Pair<String, Any?>
                @Suppress("UNCHECKED_CAST")
                val rightPair = p2 as Pair<String, Any?>
                val compared = collator.compare(keySelector(leftPair.first), keySelector(rightPair.first))
                // Ties under the collator fall back to String.compareTo on the raw first strings,
                // not on the keys. With a case-ignoring collator and an identity selector, "A" and
                // "a" compare as 0, and then 'A' (65) minus 'a' (97) gives -32, so "A" sorts
                // first. Pairs with identical first strings compare as 0.
                return if (compared == 0) leftPair.first.compareTo(rightPair.first) else compared
            }
            4 ->
                app.components.SortOrderPicker(
                    first as app.settings.account.SortOrder,
                    second as (app.settings.account.SortOrder) -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            5 ->
                app.search.HomeShortcuts(
                    first as List<app.data.Collection>,
                    second as (app.data.Collection) -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            6 ->
                app.onboarding.recordFieldAction(
                    first as String,
                    second as String,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            7 ->
                app.ui2.renderReport(
                    first as String,
                    second as app.data.ActivitySummaryResponse,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(7),
                )
            8 ->
                app.screentime.ScreenTimeGrantDialog(
                    first as app.data.PrefsStore,
                    second as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(49),
                )
            9 ->
                app.ui2.scheduleTypeSelector(
                    first as app.data.ScheduleType,
                    second as (app.data.ScheduleType) -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            10 ->
                app.ui2.DialogButtons(
                    first as () -> Unit,
                    second as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            // Kind 11 is the last numbered case; any other value, negative ones included, falls to
            // the else branch after it.
            11 ->
                app.player.PlaybackSettings(
                    first as app.data.PrefsStore,
                    second as app.data.EventTracker,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            else ->
                app.ui2.ReportOptionSelector(
                    first as app.reports.ReportOption,
                    second as (app.reports.ReportOption) -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
        }
        // Every kind except 3 reaches this line; kind 3 has already returned its Int.
        return Unit
    }
}
