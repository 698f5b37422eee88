/*
 * Emits three pieces of Compose UI from one Function3 class, chosen by branch: a grid footer
 * button, a list of selectable option rows with an optional footer row, and a text-field
 * decoration with a placeholder and a clear button. The first constructor stores its arguments for
 * branches 0 and 1. The second fixes branch 2 and puts the text-field callbacks and states into
 * the same untyped fields, so each branch casts the fields back in the shape its constructor
 * stored them. invoke takes the composer as p2 and the change bits as p3, and only branch 2 reads
 * p1, as the inner text field. Click handlers are built only when a checked input changes and are
 * otherwise reused, and every composer.X group is closed by a matching composer.p(false).
 */
package app.search

import w0.*
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import app.actions.ClearInputAction
import app.actions.SelectOptionAction
import app.theme.AppColors
import app.ui.GridFooterButton
import app.ui.ScreenTimeLambdas
import app.ui.compose.u1_2
import com.synerel.bombom.R
import androidx.compose.ui.platform.SoftwareKeyboardController as u2_2
import p1.s_2
import t0.b7_2
import t0.h3_2
import t0.i5_2
import w0.g2_2

class ComposeSectionLambda : kotlin.jvm.functions.Function3<Any?, Any?, Any?, kotlin.Unit> {
    /**
     * branch selects the body in invoke: 0 and 1 come from the first constructor's last argument
     * and 2 from the second constructor, and any value other than 0 or 1 runs the text-field body.
     */
    @JvmField val branch: Int
    @JvmField val items: Any?
    @JvmField val label: Any?
    @JvmField val onClick: Any?
    @JvmField val content: Any?
    @JvmField val state: Any?

    constructor(items: Any?, label: Any?, onClick: Function0<*>, content: Function<*>, state: Any?, branch: Int) {
        // Stores arguments by position only, so their meaning depends on the branch. For branch 0,
        // SearchResultsContent passes the footer state as items, the video list as label, two
        // callbacks as onClick and content, and the query state as state. For branch 1, items must
        // be an ArrayList of Pair(title, value), label an optional footer Pair, content the select
        // callback and state a predicate over values.
        this.branch = branch
        this.items = items
        this.label = label
        this.onClick = onClick
        this.content = content
        this.state = state
    }

    /**
     * Fixes branch to 2 and maps the text-field inputs onto the shared fields. valueState goes
     * into state and focusedState into content, which is the order in which the else branch of
     * invoke reads them back.
     */
    constructor(onValueChange: Function1<*, *>, focusManager: androidx.compose.ui.focus.FocusManager, keyboardController: u2_2, valueState: w0.v0_2<Any?>, focusedState: w0.v0_2<Any?>) {
        branch = 2
        items = onValueChange
        label = focusManager
        onClick = keyboardController
        state = valueState
        content = focusedState
    }

    /**
     * p1 is used only by the text-field branch. p2 must be the composer and p3 a Number carrying
     * the change bits, or the casts throw ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (branch) {
            0 -> {
                val composer = p2 as w0.n_2
                val changed = (p3 as Number).toInt()
                val onLoadMore = content as Function0<*>
                val onClickAction = onClick as Function0<*>
                val videos = label as List<*>
                val gridState = items as g2_2<Any?>
                // Skips when the masked bits equal 16 and composer.B() returns true. For example,
                // changed = 16 gives 16 and 0x11 = 16, so it may skip, while changed = 17 gives 17
                // and always composes.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    // isUnset is true only when the query state's value is null, since any
                    // non-null String counts as set. It is passed to GridFooterButton as its
                    // second argument.
                    val isUnset = (state as w0.v0_2<Any?>).value as String? == null
                    composer.X(-1802163943)
                    // The checks are joined with the non-short-circuit `or`, so all four run on
                    // every pass, and a change in any of them sets invalid.
                    val invalid = composer.g(gridState) or composer.i(videos) or composer.g(onClickAction) or composer.g(onLoadMore)
                    var onFooterClick = composer.L()
                    // A new ProfileListItemClick is built and handed to composer.i0 when a check
                    // reported a change or composer.L() returned w0.k.a. Otherwise the handler
                    // returned by composer.L() is reused.
                    if (invalid || onFooterClick === w0.k.a) {
                        val click = ProfileListItemClick(videos, onClickAction, onLoadMore, gridState, 0)
                        composer.i0(click)
                        onFooterClick = click
                    }
                    composer.p(false)
                    GridFooterButton(onFooterClick as Function0<*>, isUnset, 100f, 12f, null, composer, 28032, 0)
                }
            }
            // Renders one divider-separated row per Pair(title, value). If label is non-null, it
            // then adds a second divider and a footer row with a trailing arrow. Both kinds of row
            // use the same 1.0f and 44f modifier chain.
            1 -> {
                val composer = p2 as w0.n_2
                val changed = (p3 as Number).toInt()
                val centerVertically = i1.c_2.o
                val onDismiss = onClick as Function0<*>
                val footerOption = label as Pair<*, *>?
                if ((changed and 0x11) != 16 || !composer.B()) {
                    composer.X(-864890568)
                    val options = items as ArrayList<*>
                    val onSelect = content as Function1<*, *>
                    val isSelected = state as Function1<Any?, Any?>
                    val modifier = i1.o_2.e
                    // emptyValue holds w0.k.a, so the handler check in each row compares against
                    // the same value.
                    val emptyValue = w0.k.a
                    // An empty options list emits no rows, and then only the footer appears, if
                    // label holds one.
                    options.forEachIndexed { index, element ->
                        val option = element as Pair<*, *>
                        val title = option.first as String
                        val value = option.second
                        composer.X(-864889902)
                        // divider between consecutive options
                        if (index > 0) {
                            // With three options, the divider is drawn for index 1 and index 2, so
                            // there are two in all and none above the first row.
                            i5_2.c(androidx.compose.foundation.layout.a_2.p(modifier, 16f, 0.0f, 0.0f, 0.0f, 14),
                                    0.8f, s_2.c(0.1f, AppColors.textPrimary), composer, 54, 0)
                        }
                        composer.p(false)
                        // Each row chains c_2.e with 1.0f and c_2.g with 44f. The footer row
                        // builds the same chain.
                        val rowModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 44f)
                        composer.X(-1991565957)
                        // The three checks all run because `or` does not short-circuit. Including
                        // value means a row whose value differs from the previous pass gets a new
                        // handler.
                        val invalid = composer.g(onDismiss) or composer.g(onSelect) or composer.i(value)
                        var onOptionClick = composer.L()
                        if (invalid || onOptionClick === emptyValue) {
                            // SelectOptionAction captures this row's value together with both
                            // callbacks, so each row's handler is bound to its own option.
                            onOptionClick = SelectOptionAction(onDismiss, onSelect, value, 9)
                            composer.i0(onOptionClick)
                        }
                        composer.p(false)
                        val clickableRow = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.f(rowModifier,
                                false, null, null, onOptionClick as Function0<*>, 7), 16f, 0.0f, 2)
                        // The row policy is built from c0.j_2.a and the vertical-center alignment,
                        // while the footer row uses c0.j_2.g(10f) instead.
                        val rowPolicy = u1_2.a(c0.j_2.a, centerVertically, composer, 48)
                        val compositeKey = composer.P
                        val localMap = composer.m()
                        val materialized = i1.a_2.c(clickableRow, composer)
                        val createNode = h2.j_2.b
                        // Begins the row node: when composer.O is true, composer.l is called with
                        // h2.j_2.b, otherwise composer.l0(). The policy, locals, composite key and
                        // modifier are then applied in that order. The node is closed by
                        // composer.p(true) at the end of the loop body.
                        composer.b0()
                        if (composer.O) {
                            composer.l(createNode)
                        } else {
                            composer.l0()
                        }
                        w0.b_2.D(rowPolicy, h2.j_2.f, composer)
                        w0.b_2.D(localMap, h2.j_2.e, composer)
                        val setCompositeKey = h2.j_2.g
                        // The composite key is written when composer.O is true or composer.L()
                        // returns a different value, so an unchanged key on a later pass is left
                        // as it is.
                        if (composer.O || composer.L() != compositeKey) {
                            w0.b_2.u(compositeKey, composer, compositeKey, setCompositeKey)
                        }
                        w0.b_2.D(materialized, h2.j_2.d, composer)
                        val fontSize = k7.e_2.D(17)
                        val fontWeight = w2.j_2.i
                        val color = AppColors.textPrimary
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The title gets LayoutWeightElement with weight 1.0f and fill true, so it
                        // takes the row width that the check icon leaves.
                        b7_2.b(title, LayoutWeightElement(1.0f, true), color, fontSize, fontWeight, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 199680, 0, 131024)
                        composer.X(473722435)
                        // isSelected is called once per row with the option's value and must
                        // return a Boolean, or the cast throws. Every row it accepts shows the
                        // check icon, so several rows can show one.
                        if (isSelected.invoke(value) as Boolean) {
                            val checkIcon = androidx.compose.material.icons.Icons.Filled.Check
                            h3_2.a(432, 0, color, androidx.compose.foundation.layout.c_2.o(modifier, 15f), null, checkIcon, composer)
                        }
                        composer.p(false)
                        // Closes the node begun by composer.b0() above, so the title and the icon
                        // are emitted between the two calls.
                        composer.p(true)
                    }
                    composer.p(false)
                    // The footer row appears only when label held a Pair. Its divider passes 0.18f
                    // instead of 0.1f with the same color, and unlike the option dividers it gets
                    // no modifier.
                    if (footerOption != null) {
                        val color = AppColors.textPrimary
                        i5_2.c(null, 0.8f, s_2.c(0.18f, color), composer, 48, 1)
                        val rowModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 44f)
                        composer.X(-864836825)
                        val invalid = composer.g(onDismiss) or composer.g(footerOption)
                        var onFooterClick = composer.L()
                        if (invalid || onFooterClick === emptyValue) {
                            // FooterOptionAction captures onDismiss and the whole Pair, so it is
                            // rebuilt when either check reports a change.
                            onFooterClick = FooterOptionAction(5, onDismiss, footerOption)
                            composer.i0(onFooterClick)
                        }
                        composer.p(false)
                        val clickableRow = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.f(rowModifier,
                                false, null, null, onFooterClick as Function0<*>, 7), 16f, 0.0f, 2)
                        val rowPolicy = u1_2.a(c0.j_2.g(10f), centerVertically, composer, 54)
                        val compositeKey = composer.P
                        val localMap = composer.m()
                        val materialized = i1.a_2.c(clickableRow, composer)
                        val createNode = h2.j_2.b
                        composer.b0()
                        if (composer.O) {
                            composer.l(createNode)
                        } else {
                            composer.l0()
                        }
                        w0.b_2.D(rowPolicy, h2.j_2.f, composer)
                        w0.b_2.D(localMap, h2.j_2.e, composer)
                        val setCompositeKey = h2.j_2.g
                        if (composer.O || composer.L() != compositeKey) {
                            w0.b_2.u(compositeKey, composer, compositeKey, setCompositeKey)
                        }
                        w0.b_2.D(materialized, h2.j_2.d, composer)
                        // The footer title is the Pair's first element and must be a String. The
                        // second element is not read here and reaches only FooterOptionAction.
                        val title = footerOption.first as String
                        val fontSize = k7.e_2.D(17)
                        val fontWeight = w2.j_2.i
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero")
                        }
                        b7_2.b(title, LayoutWeightElement(1.0f, true), color, fontSize, fontWeight, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 199680, 0, 131024)
                        val trailingIcon = androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight
                        // The trailing icon is the auto-mirrored right arrow, which flips in
                        // right-to-left layouts, sized with 17f against 15f for the check icon.
                        h3_2.a(432, 0, color, androidx.compose.foundation.layout.c_2.o(modifier, 17f), null, trailingIcon, composer)
                        composer.p(true)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // p1 is the inner text field composable and is invoked once below. The body lays
                // out a row holding a weighted box with the placeholder and the field, then an
                // optional clear button.
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as w0.n_2
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are clear, the composer decides them: 4 if
                // composer.i(innerTextField) is true, else 2. For example, changed = 16 with false
                // gives dirty = 18, and 18 and 0x13 = 18 allows the skip. With true, dirty is 20,
                // and 20 and 0x13 = 16, so it composes.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.i(innerTextField)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.skipToGroupEnd()
                } else {
                    // 48f feeds both the row's modifier and the clear button's modifier below.
                    val minHeight = 48f
                    val modifier = i1.o_2.e
                    val rowModifier = androidx.compose.foundation.layout.c_2.i(modifier, minHeight, 0.0f, 2)
                    val centerVertically = i1.c_2.o
                    val onValueChange = items as Function1<*, *>
                    val focusManager = label as androidx.compose.ui.focus.FocusManager
                    val keyboardController = onClick as u2_2
                    // state holds the TextFieldValue and content holds the Boolean focus flag, as
                    // the second constructor placed them.
                    val valueState: g2_2<Any?> = state as w0.v0_2<Any?>
                    val focusedState: g2_2<Any?> = content as w0.v0_2<Any?>
                    val rowPolicy = u1_2.a(c0.j_2.a, centerVertically, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = i1.a_2.c(rowModifier, composer)
                    val createNode = h2.j_2.b
                    // Opens the outer row node. The box node opened next is nested inside it and
                    // is closed first, at composer.p(true) after the inner text field.
                    composer.b0()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = h2.j_2.f
                    w0.b_2.D(rowPolicy, setMeasurePolicy, composer)
                    val setLocals = h2.j_2.e
                    w0.b_2.D(rowLocals, setLocals, composer)
                    val setCompositeKey = h2.j_2.g
                    if (composer.O || composer.L() != rowKey) {
                        w0.b_2.u(rowKey, composer, rowKey, setCompositeKey)
                    }
                    val setModifier = h2.j_2.d
                    w0.b_2.D(rowMaterialized, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The box gets weight 1.0f with fill true, so it fills whatever width the
                    // clear button leaves.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    // The box policy comes from c0.q_2.d with i1.c_2.j and false. The placeholder
                    // and the inner field are both emitted inside the box, placeholder first.
                    val boxPolicy = c0.q_2.d(i1.c_2.j, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = i1.a_2.c(weightModifier, composer)
                    composer.b0()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.l0()
                    }
                    w0.b_2.D(boxPolicy, setMeasurePolicy, composer)
                    w0.b_2.D(boxLocals, setLocals, composer)
                    if (composer.O || composer.L() != boxKey) {
                        w0.b_2.u(boxKey, composer, boxKey, setCompositeKey)
                    }
                    w0.b_2.D(boxMaterialized, setModifier, composer)
                    composer.X(1853172893)
                    // placeholder while the field is empty
                    if ((valueState.value as androidx.compose.ui.text.input.TextFieldValue).text.length == 0) {
                        // The placeholder is the screen_time_off string resource in
                        // AppColors.textSecondary. Because it is emitted before innerTextField
                        // inside the box, the field is drawn over it.
                        val placeholder = n5.a_2.S(R.string.screen_time_off, composer)
                        val fontSize = k7.e_2.D(17)
                        b7_2.b(placeholder, null, AppColors.textSecondary, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072,
                                0, 131058)
                    }
                    composer.p(false)
                    // Passes only bits 1 to 3 of dirty, so with dirty = 18 the field receives 18
                    // and 0xe = 2.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composer.p(true)
                    composer.X(1590760698)
                    // The clear button needs both focus and non-empty text, so an unfocused field
                    // that holds text shows none. state must hold a TextFieldValue, or the cast
                    // throws.
                    if (focusedState.value as Boolean && (valueState.value as androidx.compose.ui.text.input.TextFieldValue).text.length > 0) {
                        composer.X(1590763135)
                        // ClearInputAction is rebuilt when any of the three checked inputs
                        // changes. valueState is captured but not among the checks.
                        val invalid = composer.g(onValueChange) or composer.g(focusManager) or composer.g(keyboardController)
                        var onClear = composer.L()
                        if (invalid || onClear === w0.k.a) {
                            val clear = ClearInputAction(onValueChange, focusManager, keyboardController, valueState, 8)
                            composer.i0(clear)
                            onClear = clear
                        }
                        composer.p(false)
                        // Builds the clear button from the chosen handler, a modifier from c_2.o
                        // with 48f passed through androidx.compose.ui.platform.a_2.a together with
                        // the string screenTime.clearMinutes, and ScreenTimeLambdas.clearIcon.
                        i5_2.d(onClear as Function0<*>,
                                androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.o(modifier, minHeight),
                                "screenTime.clearMinutes"), false, null, ScreenTimeLambdas.clearIcon, composer, 196656, 28)
                    }
                    composer.p(false)
                    // Closes the row node opened first. The box node was already closed after the
                    // inner text field.
                    composer.p(true)
                }
            }
        }
    }
}
