/*
 * Renders one month page of a horizontally scrolling date picker as a lazy-list item. The item's
 * position sets how many months past the current one the page shows, and the month grid is drawn
 * inside a top-start Box layout node that the composer creates or reuses. invoke follows Compose's
 * restart rules: it merges the caller's change flags with the composer's own comparisons and skips
 * when nothing changed. Otherwise it emits the node, sets its measure policy, locals, key hash and
 * modifier in that order, draws the grid and closes the node group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import layout.BoxPolicies
import java.time.Instant
import androidx.compose.material3.internal.CalendarModelImpl as DateModelImpl
import androidx.compose.material3.internal.CalendarDate as DayInfo
import androidx.compose.material3.internal.CalendarMonth as MonthInfo
import node.NodeOps
import runtime.ComposeOps
import runtime.currentLocalMap
import ui.ModifierMaterializer

// Kind 0 of ItemLambda, moved out: a copy of material3's DatePickerKt$HorizontalMonthsList$1$2$1$1 (one month of the
// date picker's month list), which the build takes from the library; no app code builds it.
internal class ItemLambda(
    private val calendar: Any?,
    private val date: Any?,
    private val callback: Any?,
    private val model: Any?,
    private val data: Any?,
    private val key: Any?,
    private val state: Any?,
    private val extraState: Any?,
    private val kind: Int,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * The arguments arrive untyped in the item lambda's order: item scope, index, composer, then
     * the changed flags. Only kind 0 draws; every other kind returns Unit at once.
     */
    override fun invoke(this_Settings: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = this_Settings as androidx.compose.foundation.lazy.a_2
                // The index counts from 0 at the current month, so it also serves below as the
                // number of months to add.
                val position = (p1 as Number).toInt()
                val composer = p2 as GroupComposer
                val changed = (p3 as Number).toInt()
                // When the caller left the item-scope bits (mask 6) unset, the composer is asked
                // instead: 4 means changed and 2 means unchanged.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Position gets the same treatment under mask 0x30: 32 means changed and 16 means
                // unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(position)) 32 else 16)
                }
                // 146 is 0x92, so every slot under mask 0x93 reads as unchanged and bit 0 is
                // clear. Only then, and only while the composer is skipping, is the previous
                // output reused.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val calendarModel = calendar as DateModelImpl
                    val current = date as MonthInfo
                    // Items after the first show the months following the current one.
                    val month = if (position > 0) {
                        // For example, with position 2 and a current month starting on the first
                        // of month M, the UTC date moves two months forward and monthOf builds
                        // month M+2; position 0 reuses current without building a new month.
                        calendarModel.monthOf(
                            Instant.ofEpochMilli(current.startUtcMillis).atZone(DateModelImpl.utcZone).toLocalDate()
                                .plusMonths(position.toLong()),
                        )
                    } else {
                        current
                    }
                    // fillParentMaxWidth makes each month page as wide as the list's viewport, so
                    // one page holds exactly one month.
                    val itemModifier = with(itemScope) { androidx.compose.ui.Modifier.fillParentMaxWidth() }
                    // These casts allow null, so a missing callback, start millis, range,
                    // formatter or colours reaches the grid as null. Calendar, date and model must
                    // be non-null or the casts throw.
                    val onDateSelected = callback as Function1<*, *>?
                    val today = model as DayInfo
                    val startMillis = data as Long?
                    val range = key as MonthRange?
                    val formatter = state as MonthFormatter?
                    val colors = extraState as MonthColors?
                    val boxPolicy = BoxPolicies.box(androidx.compose.ui.Alignment.TopStart, false)
                    // These three values are read from the composer before the node starts, and
                    // the applyToNode calls below write them into it.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(itemModifier, composer)
                    val factory = NodeOps.nodeFactory
                    // The existing layout node is reused on recomposition, and a node is created
                    // only while inserting. endGroup(true) below closes this node group.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are set in a fixed order: measure policy and locals first,
                    // then the key hash, then the modifier.
                    ComposeOps.applyToNode(boxPolicy, NodeOps.setMeasurePolicy, composer)
                    ComposeOps.applyToNode(localMap, NodeOps.setLocalMap, composer)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only for a new node or when the remembered value
                    // differs from it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        w0.b_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOps.applyToNode(materialized, NodeOps.setModifier, composer)
                    // The month grid is composed as the box's only child, before endGroup closes
                    // the node.
                    CatalogLanguagesResponseCompanion.monthGrid(
                        month,
                        onDateSelected,
                        today.utcMillis,
                        startMillis,
                        range,
                        formatter,
                        colors,
                        composer,
                        221184,
                    )
                    composer.endGroup(true)
                }
                // The skip path and the draw path both end here and return Unit.
                return Unit
            }
        }
        return Unit
    }
}
