/*
 * Packs several unrelated one-argument callbacks into one class, picking the behaviour by kind and
 * reading captured values from five untyped slots. Depending on kind, it registers a result
 * launcher, restores back-stack entries, attaches a popup, draws a text cursor, fills an input
 * request, flips a toggle and launches a page scroll, or polls a drag tracker. Each branch casts
 * the slots to the types it expects, so the slot order at construction must match that branch. The
 * two secondary constructors reorder their arguments into the slots for kinds 5 and 2.
 */
package app.ui.dispatch

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.callbacks.StateCallback
import app.gesture.DragDelta
import app.gesture.DragTracker
import app.gesture.EventQueue
import app.gesture.ScrollAxis
import app.gesture.ScrollMath
import app.layout.Direction
import app.navigation.BackStackEntry
import app.navigation.NavigationController
import app.platform.KeyboardController
import app.platform.PlatformLocals
import app.result.ResultRegistry
import app.result.contract.ResultContract
import app.text.CursorAnimation
import app.text.CursorDefaults
import app.text.InputRequest
import app.text.TextFieldStateHolder
import app.text.TextInputAdapter
import app.text.legacy.LegacyTextState
import app.ui.pager.PageItems
import app.ui.pager.PageScrollAction
import app.ui.pager.PageTarget
import app.ui.pager.TabPagerState
import app.window.PopupHost
import app.window.PopupOptions
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Stores the arguments as scope, pager, target, items, toggle, so kind 5 finds the toggle in
     * the fifth slot.
     */
    constructor(
        scope: CoroutineScope,
        toggle: MutableState<Boolean>,
        pager: TabPagerState,
        pageTarget: PageTarget,
        items: PageItems
    ) : this(scope, pager, pageTarget, items, toggle, 5)

    /**
     * Puts testTag third and options fourth, matching the casts kind 2 performs.
     */
    constructor(
        popup: PopupHost,
        onDismiss: () -> Unit,
        options: PopupOptions,
        testTag: String,
        direction: Direction
    ) : this(popup, onDismiss, testTag, options, direction, 2)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val holder = first as LauncherHolder
            // Registers under the key in the third slot with the contract in the fourth, wrapping
            // the MutableState in a kind-2 StateCallback. The returned kind-0 ActionRunnable
            // carries the holder as the disposal handle.
            holder.launcher = (second as ResultRegistry).register(
                third as String,
                fourth as ResultContract,
                StateCallback(2, fifth as MutableState<*>)
            )
            ActionRunnable(0, holder)
        }

        1 -> {
            val entry = p1 as BackStackEntry
            val lastIndex = third as Ref.IntRef
            (first as Ref.BooleanRef).element = true
            val entries = second as ArrayList<BackStackEntry>
            val index = entries.indexOf(entry)
            val restored: List<BackStackEntry>
            if (index != -1) {
                val end = index + 1
                // lastIndex marks where the previous match ended, so each call restores the
                // entries from there through the matched entry. For example, lastIndex 0 and a
                // match at index 2 restore indices 0 to 2 and move lastIndex to 3.
                restored = entries.subList(lastIndex.element, end)
                lastIndex.element = end
            } else {
                // An entry absent from the list restores nothing and leaves lastIndex unchanged.
                restored = emptyList()
            }
            (fourth as NavigationController).addEntryToBackStack(entry.destination, fifth as Bundle?, entry, restored)
            Unit
        }

        2 -> {
            val popup = first as PopupHost
            // The view is added to the window before its parameters are updated. The kind-8
            // ActionRunnable returned is its disposal handle.
            popup.windowManager.addView(popup, popup.params)
            popup.updateParameters(second as () -> Unit, fourth as PopupOptions, third as String, fifth as Direction)
            ActionRunnable(8, popup)
        }

        3 -> {
            val drawScope = p1 as ContentDrawScope
            // Content is drawn first so the cursor paints over it. A fully transparent cursor adds
            // nothing.
            drawScope.drawContent()
            val cursorAlpha = (first as CursorAnimation).cursorAlpha.floatValue
            if (cursorAlpha != 0f) {
                val offsetMapping = second as OffsetMapping
                val transformedOffset = offsetMapping.originalToTransformed((third as TextFieldValue).selection.start)
                val layoutResult = (fourth as TextFieldStateHolder).layoutResult()
                val cursorRect = if (layoutResult != null) {
                    layoutResult.value.getCursorRect(transformedOffset)
                } else {
                    // Without a layout result the cursor falls back to an empty rectangle at the
                    // origin.
                    Rect(0f, 0f, 0f, 0f)
                }
                // Thickness is floored to whole pixels, with a minimum of one: 2.6px becomes 2 and
                // 0.4px becomes 1.
                var strokeWidth = floor(drawScope.toPx(CursorDefaults.Thickness))
                if (strokeWidth < 1f) {
                    strokeWidth = 1f
                }
                val halfWidth = strokeWidth / 2
                // Clamps the line's centre so the whole stroke stays inside the draw area. With
                // width 2, the centre stays between 1 and the width minus 1.
                val cursorX = (cursorRect.left + halfWidth)
                    .coerceAtMost(drawScope.size.width - halfWidth)
                    .coerceAtLeast(halfWidth)
                // Odd widths sit on a half pixel so the line stays crisp
                val adjustedX = if (strokeWidth.toInt() % 2 == 1) floor(cursorX) + 0.5f else round(cursorX)
                // A 1px stroke at x 10.3 is drawn at 10.5, and a 2px stroke at 10.3 is drawn at
                // 10. Both run from the cursor rect's top to its bottom.
                drawScope.drawLine(
                    fifth as Brush,
                    Offset(adjustedX, cursorRect.top),
                    Offset(adjustedX, cursorRect.bottom),
                    strokeWidth,
                    alpha = cursorAlpha
                )
            }
            Unit
        }

        4 -> {
            val request = p1 as InputRequest
            val node = (second as TextInputAdapter).node
            request.value = first as TextFieldValue
            request.imeOptions = third as ImeOptions
            request.legacyState = fourth as LegacyTextState
            request.onValueChange = fifth as (TextFieldValue) -> Unit
            // Layout state, selection state and keyboard come from the adapter's node, and stay
            // null when there is no node.
            request.layoutState = node?.layoutState
            request.selectionState = node?.selectionState
            request.keyboard = if (node != null) {
                node.currentValueOf(PlatformLocals.keyboardController) as KeyboardController
            } else {
                null
            }
            Unit
        }

        5 -> {
            val page = (p1 as Number).toInt()
            val toggle = fifth as MutableState<Boolean>
            // The toggle flips on every call, before the scroll coroutine for the requested page
            // is launched.
            toggle.value = !toggle.value
            (first as CoroutineScope).launch(
                block = PageScrollAction(second as TabPagerState, page, third as PageTarget, fourth as PageItems, null, 3)
            )
            Unit
        }

        else -> {
            // Returns whether an event was polled. If one was, it is consumed and added to the
            // running total before anything else is computed.
            val value = (p1 as Number).toFloat()
            val latest = third as Ref.FloatRef
            val total = second as Ref.ObjectRef<Any?>
            val tracker = first as DragTracker
            val event = DragTracker.poll(tracker.events as EventQueue)
            if (event != null) {
                tracker.consume(event)
                val sum = (total.element as DragDelta).plus(event)
                total.element = sum
                val axis = fourth as ScrollAxis
                // The signed axis component of the total becomes the latest position. The flag in
                // the fifth slot is true unless that position differs only negligibly from the
                // passed value.
                val moved = axis.signed(axis.axisValue(sum.amount))
                latest.element = moved
                (fifth as Ref.BooleanRef).element = !ScrollMath.isNegligible(moved - value)
            }
            event != null
        }
    }
}
