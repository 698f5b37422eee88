/*
 * Implements four composable bodies in one Function3 class, chosen by kind: kind 0 draws a search
 * field's decoration row (icon, placeholder or inner field, clear button), kind 1 returns a
 * Modifier that wires a visibility effect and a position callback to the current view, kind 2
 * emits two sort menu items, and any other kind draws a share bar with a legend. The three untyped
 * fields carry each kind's inputs and are cast only when invoked. Layout nodes are emitted by hand
 * in one fixed sequence, and click and effect callbacks are remembered, then rebuilt only when
 * their inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.c
import app.cast.coroutines.UiCallback as PositionCallback
import checks.Preconditions
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R
import app.ui.SortMenu as Menus
import draw.Clipping
import app.ui.ScreenViewEffect as VisibilityEffect
import font.FontWeights
import graphics.ColorValue
import graphics.withAlpha
import graphics.Graphics
import layout.Arrangements
import layout.Boxes
import layout.box
import layout.ColumnPolicies
import layout.RowPolicies
import lifecyclecompose.LifecycleLocals
import material.TextComposables
import material.ThemeColors
import material.ThemeLocals
import material.contentColor
import app.data.ActivitySummaryResponse as ShareBreakdown
import app.data.ActivityCategoryStat as ShareEntry
import node.NodeSetters
import app.ui2.chartColors
import runtime.ComposeRuntime
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.Remembered
import runtime.currentLocalMap
import runtime.end
import runtime.skipping
import shape.Shapes
import app.settings.account.SortOrder
import app.settings.account.FavoritesFilterAction as SortSelect
import app.theme.AppColors
import ui.Alignments
import ui.BaseModifier
import ui.ComposedModifiers
import androidx.compose.ui.Modifier
import units.TextUnits

class SearchComposeLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0, 1 and 2 pick their own bodies, and every other value,
     * including the 3 set by the last constructor, falls through to the share chart.
     */
    val kind: Int
    /**
     * The meaning of first, second and third depends on kind: query text, onValueChange and
     * placeholder for 0; screen key, Int extra and name key for 1; current SortOrder, onSortChange
     * and expanded state for 2; language code, ShareBreakdown and fallback label for the chart.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Function1<*, *>?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * In every branch p2 is the Composer and p3 the changed bit mask; p1 is the inner text field
     * for kind 0 and the incoming Modifier for kind 1, and no other branch reads it. Kind 1
     * returns that Modifier, the rest return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1–2 of changed are zero the caller supplied no change state for the
                // text field, so it is worked out here: 4 if the lambda instance differs from last
                // composition, 2 if it is the same.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changedInstance(innerTextField)) 4 else 2) else changed
                // Mask 0x13 reads the forced-recompose bit, the field's unchanged bit and bit 4;
                // 18 means the forced bit is clear and the other two are set, so with skipping
                // allowed the whole decoration is left as it was.
                if ((flags and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val horizontalPadding = 14f
                    val verticalPadding = 13f
                    val modifier = BaseModifier.INSTANCE
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding, verticalPadding)
                    val centerVertically = Alignments.centerVertically
                    val spacing = Arrangements.spacedBy(8f)
                    val query = first as String
                    val onValueChange = second as Function1<*, *>?
                    val placeholder = third as String
                    val rowPolicy = RowPolicies.rowMeasurePolicy(spacing, centerVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowContent = ComposedModifiers.materialize(rowModifier, composer)
                    val factory = NodeSetters.factory
                    // Node sequence used for every layout node in this class: create the node from
                    // factory on first composition or reuse the existing one, then apply measure
                    // policy, locals, key hash and modifier before emitting children, and close it
                    // later with end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposeRuntime.set(rowPolicy, setMeasurePolicy, composer)
                    val setLocalMap = NodeSetters.setLocalMap
                    ComposeRuntime.set(rowLocals, setLocalMap, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The composite key hash is written only when inserting or when it differs
                    // from the remembered value, so recompositions where it is unchanged skip that
                    // setter.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        w0.b_2.u(rowHash, composer, rowHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    ComposeRuntime.set(rowContent, setModifier, composer)
                    // Search icon
                    TextComposables.text("\ud83d\udd0d", null, 0L, TextUnits.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 3078, 0, 131062)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weighted box takes whatever row width the icon and clear button leave;
                    // the second argument asks it to fill that share.
                    val weighted = LayoutWeightElement(1.0f, true)
                    val boxPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocalMap()
                    val boxContent = ComposedModifiers.materialize(weighted, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(boxPolicy, setMeasurePolicy, composer)
                    ComposeRuntime.set(boxLocals, setLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        w0.b_2.u(boxHash, composer, boxHash, setKeyHash)
                    }
                    ComposeRuntime.set(boxContent, setModifier, composer)
                    // The replace group wraps the optional placeholder so compositions with and
                    // without it keep the slots after it aligned.
                    composer.startReplaceGroup(-514816554)
                    // The placeholder appears only while the query is empty and is emitted before
                    // the inner field, so both share the same box.
                    if (query.length == 0) {
                        val hintStyle = textStyle
                        TextComposables.text(placeholder, null, AppColors.secondaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                hintStyle, composer, 0, 1572864, 65530)
                    }
                    composer.end(false)
                    // Only bits 1–3 of flags are forwarded, which carry the text field's own
                    // change state.
                    innerTextField.invoke(composer, flags and 0xe)
                    // Closes the weighted box node; the clear button below becomes its sibling
                    // inside the row.
                    composer.end(true)
                    composer.startReplaceGroup(-859717522)
                    if (query.length > 0) {
                        // Clear button
                        val clearWeight = FontWeights.labelWeight
                        // The clear glyph uses the theme's content colour at 50% alpha.
                        val clearColor = ColorValue.withAlpha(0.5f, (composer.consume(ThemeLocals.colors) as ThemeColors).contentColor)
                        val clearModifier = Clipping.clip(modifier, Shapes.circle)
                        composer.startReplaceGroup(-859706446)
                        // The click handler is CategoryLambda kind 1 wrapping onValueChange; it is
                        // built on first composition and rebuilt only when onValueChange changes.
                        val callbackChanged = composer.changed(onValueChange)
                        var onClear = composer.rememberedValue()
                        if (callbackChanged || onClear === Remembered.EMPTY) {
                            onClear = CategoryLambda(onValueChange, 1)
                            composer.updateRememberedValue(onClear)
                        }
                        val onClick = onClear as Function0<*>
                        composer.end(false)
                        TextComposables.text("\u2715",
                                androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.f(clearModifier,
                                false, null, null, onClick, 7), 4f), clearColor, 0L, clearWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 196614, 0, 131032)
                    }
                    composer.end(false)
                    // Closes the row node opened for the whole decoration.
                    composer.end(true)
                }
                Unit
            }
            1 -> {
                val nameKey = third as String?
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val screen = first as String?
                composer.startReplaceGroup(-975200127)
                // If the application context is not a GartaniaApplication the safe cast yields
                // null, and that null is what the effect and its change check receive.
                val applicationContext = (composer.consume(LocalContext) as Context).applicationContext
                val application = applicationContext as? GartaniaApplication
                val view = composer.consume(LocalView) as View
                // The lifecycle owner's lifecycle is read through c() and collected as state, so a
                // lifecycle change recomposes this modifier.
                val lifecycleState = ComposeRuntime.collectAsState(
                        (composer.consume(LifecycleLocals.owner) as LifecycleOwner).lifecycle.c(), composer)
                composer.startReplaceGroup(351019807)
                val keyChanged = composer.changed(screen)
                var stored = composer.rememberedValue()
                val empty = Remembered.EMPTY
                // A fresh false state is stored whenever the screen key changes, so each new
                // screen starts unseen; for the same screen the one state object survives
                // recompositions.
                if (keyChanged || stored === empty) {
                    stored = ComposeRuntime.mutableStateOf(false)
                    composer.updateRememberedValue(stored)
                }
                val seenState = stored as MutableState<*>
                composer.end(false)
                val seen = seenState.value as Boolean
                val lifecycleValue = lifecycleState.value as androidx.lifecycle.o_2
                composer.startReplaceGroup(351023122)
                // The effect block is rebuilt when any of its seven inputs changes: view and
                // application are compared by instance, the others by value.
                val effectChanged = composer.changed(screen) or composer.changed(seenState) or composer.changed(lifecycleState) or
                        composer.changedInstance(view) or composer.changedInstance(application) or composer.changed(nameKey) or
                        composer.changed(second as Int?)
                val screenKey = first as String?
                val extra = second as Int?
                var effect = composer.rememberedValue()
                if (effectChanged || effect === empty) {
                    effect = VisibilityEffect(screenKey, view, application, nameKey, extra, seenState, lifecycleState, null, 3)
                    composer.updateRememberedValue(effect)
                }
                val effectBlock = effect as Function2<*, *, *>
                composer.end(false)
                // Receives the screen key, the current seen flag and the lifecycle value together
                // with the remembered block, so a flip of seen or a lifecycle transition reaches
                // the effect as new arguments.
                ComposeRuntime.launchedEffect(screen, seen, lifecycleValue, effectBlock, composer)
                composer.startReplaceGroup(351033354)
                val positionChanged = composer.changedInstance(view) or composer.changed(seenState)
                var callback = composer.rememberedValue()
                if (positionChanged || callback === empty) {
                    // PositionCallback kind 5 holds the view and the seen state, and is rebuilt
                    // when either of them changes.
                    callback = PositionCallback(5, view, seenState)
                    composer.updateRememberedValue(callback)
                }
                val onPositioned = callback as Function1<*, *>
                composer.end(false)
                // The callback is attached to the caller's modifier through a_2.d, and that
                // combined modifier is what kind 1 returns.
                val result = androidx.compose.ui.layout.a_2.d(modifier, onPositioned)
                composer.end(false)
                result
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val expanded = third as MutableState<*>?
                val current = first as SortOrder?
                val onSortChange = second as Function1<*, *>?
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    // Reached when mask 0x11 yields 16, meaning the forced bit is clear and bit 4
                    // is set, and the composer allows skipping; both menu items are then left
                    // untouched.
                    composer.skipToGroupEnd()
                } else {
                    val mostViewed = SortOrder.MOST_VIEWED
                    // Starts true and is cleared unless current is LATEST, so each item is marked
                    // only on an exact match; a null current marks neither.
                    var latestSelected = true
                    val mostViewedSelected = current == mostViewed
                    composer.startReplaceGroup(-1470109838)
                    val firstChanged = composer.changed(onSortChange)
                    var firstStored = composer.rememberedValue()
                    val empty = Remembered.EMPTY
                    // Each item's click handler is a SortSelect holding its index (0 for most
                    // viewed, 1 for latest), onSortChange and the expanded state; it is rebuilt
                    // only when onSortChange changes.
                    if (firstChanged || firstStored === empty) {
                        firstStored = SortSelect(0, onSortChange, expanded)
                        composer.updateRememberedValue(firstStored)
                    }
                    val onMostViewed = firstStored as Function0<*>
                    composer.end(false)
                    Menus.sortItem(R.string.sort_most_viewed, mostViewedSelected, onMostViewed, composer, 0)
                    if (current != SortOrder.LATEST) {
                        latestSelected = false
                    }
                    composer.startReplaceGroup(-1470104275)
                    val secondChanged = composer.changed(onSortChange)
                    var secondStored = composer.rememberedValue()
                    if (secondChanged || secondStored === empty) {
                        secondStored = SortSelect(1, onSortChange, expanded)
                        composer.updateRememberedValue(secondStored)
                    }
                    val onLatest = secondStored as Function0<*>
                    composer.end(false)
                    Menus.sortItem(R.string.sort_latest, latestSelected, onLatest, composer, 0)
                }
                Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Cast before the skip test, so the categories are read even on a pass that is
                // then skipped.
                val entries = (second as ShareBreakdown).categories
                // Inverse of the usual skip test: the chart is drawn unless mask 0x11 yields 16
                // and skipping is allowed.
                if ((changed and 0x11) != 16 || !composer.skipping()) {
                    val modifier = BaseModifier.INSTANCE
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val barHeight = 14f
                    // The bar is 14 tall, full width and clipped to Shapes.circle; segments drawn
                    // inside it are clipped by the same shape.
                    val barModifier = Clipping.clip(androidx.compose.foundation.layout.c_2.g(fullWidth, barHeight), Shapes.circle)
                    val barPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 0)
                    val barHash = composer.compoundKeyHash
                    val barLocals = composer.currentLocalMap()
                    val barContent = ComposedModifiers.materialize(barModifier, composer)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(barPolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeRuntime.set(barLocals, NodeSetters.setLocalMap, composer)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != barHash) {
                        w0.b_2.u(barHash, composer, barHash, setKeyHash)
                    }
                    ComposeRuntime.set(barContent, NodeSetters.setModifier, composer)
                    composer.startReplaceGroup(1973989107)
                    val rectangle = Graphics.rectangleShape
                    // One bar segment per entry, weighted by its share
                    entries.forEachIndexed { index, item ->
                        var weight = (item as ShareEntry).share.toFloat()
                        // Shares below 0.0001, zero and negatives included, are raised to 0.0001
                        // so every category keeps a sliver and a positive weight; share 0 gives
                        // weight 0.0001. A NaN share fails both comparisons and reaches the throw
                        // below.
                        if (weight < 0.0001f) {
                            weight = 0.0001f
                        }
                        if (!(weight > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Only an infinite weight, from a share too large for a Float, exceeds
                        // Float.MAX_VALUE and is capped; each segment fills the bar's height.
                        val segment = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(
                                LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), 1.0f), barHeight)
                        val colors = chartColors
                        // Colours cycle through chartColors by index, so with 5 colours the sixth
                        // entry reuses the first; the legend dot below uses the same index,
                        // keeping bar and legend matched.
                        Boxes.box(androidx.compose.foundation.a_2.b(segment, (colors[index % colors.size] as androidx.compose.ui.graphics.Color).value.toLong(), rectangle),
                                composer, 0)
                    }
                    composer.end(false)
                    composer.end(true)
                    // The legend column is full width, offset 12 below the bar, with rows 6 apart.
                    val legendModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.e(modifier,
                            1.0f), 0.0f, 12f, 0.0f, 0.0f, 13)
                    val legendSpacing = Arrangements.spacedBy(6f)
                    val language = first as String
                    val otherLabel = third as String
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(legendSpacing, Alignments.start, composer, 6)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnContent = ComposedModifiers.materialize(legendModifier, composer)
                    val columnFactory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(columnPolicy, NodeSetters.setMeasurePolicy, composer)
                    ComposeRuntime.set(columnLocals, NodeSetters.setLocalMap, composer)
                    val columnKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        w0.b_2.u(columnHash, composer, columnHash, columnKeyHash)
                    }
                    ComposeRuntime.set(columnContent, NodeSetters.setModifier, composer)
                    composer.startReplaceGroup(1974007856)
                    entries.forEachIndexed { index, item ->
                        val entry = item as ShareEntry
                        // Each legend row is its own node: a 9-size dot in the entry's bar colour,
                        // the label, then the percentage, spaced 7 apart.
                        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(7f), Alignments.centerVertically, composer, 54)
                        val rowHash = composer.compoundKeyHash
                        val rowLocals = composer.currentLocalMap()
                        val rowContent = ComposedModifiers.materialize(modifier, composer)
                        val rowFactory = NodeSetters.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeRuntime.set(rowPolicy, NodeSetters.setMeasurePolicy, composer)
                        ComposeRuntime.set(rowLocals, NodeSetters.setLocalMap, composer)
                        val rowKeyHash = NodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            w0.b_2.u(rowHash, composer, rowHash, rowKeyHash)
                        }
                        ComposeRuntime.set(rowContent, NodeSetters.setModifier, composer)
                        val dot = Clipping.clip(androidx.compose.foundation.layout.c_2.o(modifier, 9f), Shapes.circle)
                        val colors = chartColors
                        Boxes.box(androidx.compose.foundation.a_2.b(dot, (colors[index % colors.size] as androidx.compose.ui.graphics.Color).value.toLong(), rectangle),
                                composer, 0)
                        // Localized name, then English, then the capitalized key; blank or "other" keys use the fallback label
                        var key: String? = entry.key
                        val labels = entry.names
                        // A blank key is handled like a missing one. Example: key "books" whose
                        // names lack both the language and "en" shows "Books", while key "  "
                        // shows otherLabel.
                        if (key != null && key.isBlank()) {
                            key = null
                        }
                        val label: String = if (key != null && key != "other") {
                            labels[language] ?: labels["en"] ?: key.replaceFirstChar { it.uppercase() }
                        } else {
                            otherLabel
                        }
                        val labelSize = TextUnits.sp(12)
                        val labelWeight = FontWeights.labelWeight
                        val labelColor = AppColors.primaryText
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Weight 1 without fill lets the label take the leftover width, which
                        // keeps the percentage at the row's end.
                        TextComposables.text(label, LayoutWeightElement(1.0f, false), labelColor, labelSize, labelWeight, null, 0L, null, null,
                                0L, 2, false, 1, 0, null, composer, 199680, 3120, 120784)
                        // Share is a fraction: 0.237 × 100 = 23.7 rounds to 24 and shows "24%";
                        // 0.005 gives 0.5, which rounds up to "1%".
                        val percent = "${Math.round(entry.share * 100).toInt()}%"
                        val percentSize = TextUnits.sp(12)
                        val percentWeight = FontWeights.valueWeight
                        TextComposables.text(percent, null, AppColors.secondaryText, percentSize, percentWeight, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 199680, 0, 131026)
                        // Closes this entry's row node.
                        composer.end(true)
                    }
                    composer.end(false)
                    // Closes the legend column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Kind 1 constructor; parameters come in the order first, third, second: screen key, name key,
     * then the Int extra.
     */
    constructor(first: String?, third: String?, second: Int?) {
        kind = 1
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Chart constructor: the breakdown goes into second, the language code into first and the
     * fallback label into third; kind 3 is handled by the else branch.
     */
    constructor(second: ShareBreakdown?, first: String?, third: String?) {
        kind = 3
        this.second = second
        this.first = first
        this.third = third
    }
}
