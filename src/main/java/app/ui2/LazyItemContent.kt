/*
 * Supplies the body of one lazy-list item, chosen by kind. Kind 0 draws settings sections from a
 * store, and any other kind draws a titled card of label and value rows. Both payload fields are
 * untyped and cast on use, so each kind needs its own payload types. Layout nodes are emitted
 * directly through the composer: each node is opened, given its policy, locals, key hash and
 * modifier, and closed after its children.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import app.data.PrefsStore
import app.data.InfoRow as TableRow
import androidx.compose.foundation.lazy.a_2
import draw.ClipKt
import graphics.Shapes
import layout.Arrangements
import layout.ColumnPolicies
import layout.Spacers
import material.TextComposables
import node.UiNodeSetters as ComposeUiNode
import app.ui.compose.BoxKt
import androidx.compose.runtime.Composer
import runtime.*
import androidx.compose.runtime.MutableState
import app.ui2.WatchPageOverrideSections as SettingsComposables
import shape.RoundedCorners
import text.FontFamilies
import text.FontWeight
import app.theme.AppColors
import ui.Alignments
import ui.ComposedModifier
import ui.ModifierCompanion
import java.util.Locale

class LazyItemContent(val kind: Int, val first: Any?, val second: Any?) :
    Function3<a_2, Composer, Int, Unit> {
    override fun invoke(scope: a_2, composer: Composer, bitmask: Int) {
        when (kind) {
            0 -> settingsItem(scope, composer, bitmask)
            else -> tableItem(scope, composer, bitmask)
        }
    }

    fun tableItem(scope: a_2, composer: Composer, bitmask: Int) {
        val c = composer
        val outer = Alignments.start
        // Skips only when the masked change bits equal 16 and the composer permits skipping.
        if (((bitmask and 0x11) == 16) && c.canSkip()) {
            c.skipToGroupEnd()
            return
        }

        // For non-zero kinds, first must be a String title and second a list of rows; any other
        // type throws on cast.
        val label = this.first as String
        val rows = this.second as List<TableRow>

        val oc = ColumnPolicies.column(Arrangements.top, outer, c, 0)
        val od = c.compoundKeyHash
        val om = c.currentLocalMap()

        val mColumn = ModifierCompanion.empty
        val ctr = ComposedModifier.materialize(mColumn, c)
        val f0 = ComposeUiNode.nodeFactory
        c.startReusableNode()
        if (c.inserting) c.createNode(f0) else c.useNode()
        val setPolicy = ComposeUiNode.setMeasurePolicy
        BoxKt.set(oc, setPolicy, c)
        val setLocals = ComposeUiNode.setLocalMap
        BoxKt.set(om, setLocals, c)
        val g0 = ComposeUiNode.setKeyHash
        if (c.inserting || c.rememberedValue() != od) w0.b_2.u(od, c, od, g0)
        val setModifier = ComposeUiNode.setModifier
        BoxKt.set(ctr, setModifier, c)

        // The root locale keeps the uppercased title the same on every device, whatever the device
        // language.
        val s0 = label.uppercase(Locale.ROOT)
        val fz0 = k7.e_2.D(12)
        val fRegular0 = FontWeight.headerWeight
        val dVar0 = AppColors.labelColor
        val mModifier = androidx.compose.foundation.layout.a_2.p(mColumn, 0.0f, 0.0f, 0.0f, 6f, 7)
        TextComposables.text(s0, mModifier, dVar0, fz0, fRegular0, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 199728, 0, 131024)

        val fw0 = 1f
        val mTable = androidx.compose.foundation.layout.c_2.e(mColumn, fw0)
        val dp14 = 14f
        // The rounded clip with radius 14 comes first in the chain, so the card drawing added
        // after it is cut to those corners.
        val n0 = ClipKt.clip(mTable, RoundedCorners.rounded(dp14))
        val d1 = AppColors.cardBackground
        val nRef0 = Shapes.rectangle
        val n1 = androidx.compose.foundation.a_2.b(n0, d1, nRef0)
        val dp10 = 10f
        val n2 = androidx.compose.foundation.layout.a_2.m(n1, dp14, dp10)
        // Rows inside the card are separated by 10 units of vertical spacing.
        val mColVertical = Arrangements.spacedBy(dp10)
        val oc2 = ColumnPolicies.column(mColVertical, outer, c, 6)
        val od2 = c.compoundKeyHash
        val om2 = c.currentLocalMap()
        val pr2 = ComposedModifier.materialize(n2, c)
        c.startReusableNode()
        if (c.inserting) c.createNode(f0) else c.useNode()
        BoxKt.set(oc2, setPolicy, c)
        BoxKt.set(om2, setLocals, c)
        if (c.inserting || c.rememberedValue() != od2) w0.b_2.u(od2, c, od2, g0)
        BoxKt.set(pr2, setModifier, c)

        c.startReplaceGroup(-25324599)
        // Each row gets its own column node, with an 11-size label above a 13-size value; an empty
        // list leaves the card with no rows.
        for (row in rows) {
            val rowGroupCol = ColumnPolicies.column(Arrangements.top, outer, c, 0)
            val rowGroupDensity = c.compoundKeyHash
            val rowGroupMeasures = c.currentLocalMap()
            val bv = ComposedModifier.materialize(mColumn, c)
            val rowFactory = ComposeUiNode.nodeFactory
            c.startReusableNode()
            if (c.inserting) c.createNode(rowFactory) else c.useNode()
            BoxKt.set(rowGroupCol, ComposeUiNode.setMeasurePolicy, c)
            BoxKt.set(rowGroupMeasures, ComposeUiNode.setLocalMap, c)
            val rowKeyHash = ComposeUiNode.setKeyHash
            if (c.inserting || c.rememberedValue() != rowGroupDensity) w0.b_2.u(rowGroupDensity, c, rowGroupDensity, rowKeyHash)
            BoxKt.set(bv, ComposeUiNode.setModifier, c)

            val rowLabelText = row.label
            val fz1 = k7.e_2.D(11)
            val fw1 = FontWeight.labelWeight
            TextComposables.text(rowLabelText, null, AppColors.labelColor, fz1, fw1, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 199680, 0, 131026)

            val rowValText = row.value
            val fz2 = k7.e_2.D(13)
            TextComposables.text(rowValText, null, AppColors.valueColor, fz2, null, FontFamilies.valueFamily, 0L, null, null, 0L, 0, false, 0, 0, null, c, 3072, 0, 130994)

            // Closes this row's node before the next opens, so the emitted nodes match the rows
            // one to one.
            c.endGroup(true)
        }
        // Closes, in order, the loop's replace group, the card column node and the outer column
        // node, mirroring the order in which they were opened.
        run { c.endGroup(false); c.endGroup(true); c.endGroup(true) }
    }


    fun settingsItem(
        lazyScope: a_2, composer: Composer, bitmask: Int,
    ) {
        val c = composer
        // The store is cast before the skip check, so a wrong payload type throws even on a
        // skipped pass.
        val model = this.first as PrefsStore
        if (((bitmask and 0x11) == 16) && c.canSkip()) {
            c.skipToGroupEnd()
            return
        }

        SettingsComposables.headerSection(model, c, 0)
        val spacing = 12f
        val spacerMod0 = ModifierCompanion.empty
        // The same 12-unit spacer separates the header, detail and action sections.
        Spacers.spacer(androidx.compose.foundation.layout.c_2.g(spacerMod0, spacing), c)

        SettingsComposables.detailSection(model, c, 0)
        Spacers.spacer(androidx.compose.foundation.layout.c_2.g(spacerMod0, spacing), c)

        c.startReplaceGroup(1129793362)
        val dlgReset = this.second as MutableState<*>
        var sponsor0 = c.rememberedValue()
        if (sponsor0 === ComposerKt.empty) {
            // The handler built around the state held in second is created once and reused on
            // later passes.
            sponsor0 = FlagSetterAction(dlgReset, 4)
            c.updateRememberedValue(sponsor0)
        }
        val sponsor1 = sponsor0 as Function0<Unit>
        c.endGroup(false)

        SettingsComposables.actionSection(model, sponsor1, c, 48)
    }
}
