/*
 * Wraps calls that need three captured values behind one two-argument function type, chosen by
 * kind. invoke casts first, second and third to the parameter types of the selected call. Most
 * kinds pass p1 on as the Composer and ignore p2, while kinds 10 and 14 are event handlers that
 * read both arguments. Every kind returns Unit, and any kind outside 0 to 14 falls to the else
 * branch.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import androidx.compose.runtime.Composable
import kotlinx.coroutines.launch

class MultiActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Stores its second argument as third and its third argument, a Function, as second. Because
     * Function<*> is more specific than Any?, Kotlin picks this constructor for any call whose
     * third argument is statically a function type, so those calls always get the swap.
     */
    constructor(first: Any?, third: Any?, second: Function<*>, ignored: Int, kind: Int) : this(first, second, third, kind)

    /**
     * Keeps the arguments in order; Kotlin picks it only when the third argument is not statically
     * a Function.
     */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, kind: Int) : this(first, second, third, kind)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 ->
                CastPlayerControls(
                    first as HomeViewModel,
                    second as () -> Unit,
                    third as androidx.compose.ui.Modifier,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            1 ->
                app.ui2.ReportSummaryCard(
                    first as app.data.ReportPayload,
                    second as app.data.PrefsStore,
                    third as app.data.EventTracker,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            2 ->
                app.ui.LabeledTextField(
                    first as String,
                    second as String,
                    third as (String) -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(385),
                )
            // Here third fills the second slot of the call and second fills the third; kinds 4, 7
            // and 9 swap them the same way.
            3 ->
                app.ui.confirmDialog(
                    first as app.data.Video,
                    third as @Composable () -> Unit,
                    second as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(385),
                )
            4 ->
                app.ui.drawIndicator(
                    first as androidx.compose.ui.graphics.Color,
                    third as androidx.compose.ui.Modifier,
                    second as app.graphics.IconStyle,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(391),
                )
            5 ->
                app.pickers.ChoiceList(
                    first as String,
                    second as List<String>,
                    third as (String) -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            6 ->
                app.search.suggestionItem(
                    first as String,
                    second as () -> Unit,
                    third as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            7 ->
                app.ui2.ActivityReportScreen(
                    first as app.data.ApiClient,
                    third as app.data.PrefsStore,
                    second as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(385),
                )
            8 ->
                app.ui2.ParentChannelCard(
                    first as app.data.ParentChannel,
                    second as () -> Unit,
                    third as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
            9 ->
                app.ui2.showSubtitle(
                    first as String,
                    third as androidx.compose.ui.text.TextStyle,
                    second as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(49),
                )
            // Handles a pointer change: the change is consumed right away, while the value moves
            // later, inside the launched coroutine.
            10 -> {
                val coroutineScope = first as kotlinx.coroutines.CoroutineScope
                val pressed = second as androidx.compose.runtime.MutableState<Boolean>
                val rippleProgress = third as androidx.compose.animation.core.Animatable<Float, *>
                val pointerInput = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val pointerOffset = p2 as androidx.compose.ui.geometry.Offset
                // While pressed is true, the change is left unconsumed and the ripple value is not
                // touched.
                if (!pressed.value) {
                    pointerInput.consume()
                    coroutineScope.launch {
                        // Adds only the y component of the offset: with a value of 12f and an
                        // offset of (3f, -5f), the value snaps to 7f. The value is read when the
                        // coroutine runs, not when it is launched.
                        rippleProgress.snapTo(rippleProgress.value + pointerOffset.y)
                    }
                }
            }
            11 ->
                app.ui2.ReportsLockedCard(
                    first as (String) -> Unit,
                    second as () -> Unit,
                    third as () -> Unit,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(385),
                )
            12 ->
                app.player.DescriptionSection(
                    first as app.data.Video,
                    second as () -> Unit,
                    third as androidx.compose.ui.Modifier,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(385),
                )
            13 ->
                app.ui2.contentCard(
                    first as app.ui2.SubscriptionUi,
                    second as () -> Unit,
                    third as app.graphics.IconStyle,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(433),
                )
            // Records a share of the weekly report with its id, week start, destination and card
            // style; p1 carries the destination and p2 the card style.
            14 -> {
                val tracker = first as app.data.EventTracker
                val report = second as app.data.WeeklyReportSummary
                val showShareMenu = third as androidx.compose.runtime.MutableState<Boolean>
                val destination = p1 as String
                val cardStyle = p2 as String
                tracker.track(
                    "report_shared",
                    mapOf(
                        "report_id" to report.id,
                        "week_start" to report.weekStart,
                        "destination" to destination,
                        "card_style" to cardStyle,
                    ),
                )
                // Only destinations starting with one of these two prefixes close the share menu;
                // for any other destination the menu stays open after tracking. startsWith is
                // case-sensitive here, so an upper-case prefix does not match.
                if (destination.startsWith("instagram") || destination.startsWith("facebook")) {
                    showShareMenu.value = false
                }
            }
            else ->
                app.ui2.ReportHeader(
                    first as app.data.ReportPayload,
                    second as app.data.PrefsStore,
                    third as String,
                    p1 as androidx.compose.runtime.Composer,
                    w0.b_2.G(1),
                )
        }
    }
}
