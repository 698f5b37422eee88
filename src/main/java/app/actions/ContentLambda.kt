/*
 * Builds Compose UI through direct Composer calls, choosing the output by kind. Kinds 0 and 1 hand
 * the application's api, state, favorites and content, together with the stored callback, to one
 * of two screens. Every other kind renders one tile of a lazy list. The tile first works out
 * whether its index changed and may skip entirely. Otherwise it remembers a click lambda, then
 * opens three nested layout nodes in order: a clickable column, a thumbnail box, and a round badge
 * box inside it. A label follows under the thumbnail. Each node is closed by an endNode in reverse
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.actions

import t0.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import app.common.VideoThumbnail
import app.data.SearchShortcut
import app.profile.ShortcutBadgeIcon
import app.theme.BadgeBackground
import app.theme.TileLabelColor
import app.category.CategoryScreen.CategoryContent as FavoritesHeaderCard
import app.genre.ClusterScreen.ClusterContent as VideoListScreen
import com.synerel.bombom.GartaniaApplication

/**
 * Composable content selected by [kind]: kinds 0 and 1 are navigation destinations built from
 * the application's state, any other kind draws one shortcut tile of a lazy list.
 */
class ContentLambda(
    val data: Any?,
    val action: Function<*>,
    val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * The four parameters arrive untyped. For kinds 0 and 1 they are the animated scope, the back
     * stack entry, the Composer and the changed flags. For the tile they are the LazyItemScope,
     * the item index, the Composer and the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as AnimatedContentScope
                val event = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                // For kinds 0 and 1, data must be the GartaniaApplication and action must take two
                // arguments.
                val app = data as GartaniaApplication
                // Kinds 0 and 1 pass identical arguments and differ only in which screen receives
                // them.
                VideoListScreen(
                    app.api, app.state, app.favorites, app.content,
                    action as Function2<*, *, *>,
                    composer, 512
                )
                return Unit
            }
            1 -> {
                val scope = p1 as AnimatedContentScope
                val event = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                val app = data as GartaniaApplication
                FavoritesHeaderCard(
                    app.api,
                    app.state,
                    app.favorites,
                    app.content,
                    action as Function2<*, *, *>,
                    composer,
                    512
                )
                return Unit
            }
        }
        // Reached for every kind other than 0 and 1; each cast throws ClassCastException if the
        // caller passes the wrong types.
        val items = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        var flags = (p4 as Number).toInt()
        val onClick = action as (Any?) -> Unit

        // When neither bit of 48 is set, the index's change state is unknown, so it is computed
        // here: 32 if the index changed, 16 if not. For example, flags 0 with an unchanged index
        // become 16.
        if ((flags and 48) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // 145 is 128 + 16 + 1. Skipping happens only when bits 128 and 16 are set, bit 1 is clear,
        // and the composer is skipping. For example, flags 144 while skipping jump to the group
        // end; flags 145 recompose.
        if ((flags and 145) != 144 || !composer.skipping) {
            // data must be a List whose element at index is a SearchShortcut; an out-of-range
            // index throws.
            val item = (data as List<*>)[index] as SearchShortcut
            val modifier = Modifier.width(148.dp).clip(RoundedCornerShape(12.dp))

            composer.startReplaceGroup(1783972913)
            // The click lambda is rebuilt when onClick or the item instance changes, or on first
            // composition when the slot still holds Composer.Empty. Otherwise the stored lambda is
            // reused, so clickable sees the same instance.
            val key = composer.changed(onClick) or composer.changedInstance(item)
            var rememberedValue = composer.rememberedValue()
            if (key || rememberedValue === Composer.Empty) {
                rememberedValue = {
                    onClick.invoke(item)
                }
                composer.updateRememberedValue(rememberedValue)
            }
            val onItemClick = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            // The width and clip come before clickable in the chain, so the click area is the
            // clipped 148dp-wide tile.
            val columnModifier = modifier.clickable(onClick = onItemClick)

            // Column node
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Opens the column node, which stays open until the final endNode. While inserting, a
            // new node is created; on recomposition the existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The updater writes the measure policy, composition locals, key hash and modifier
            // onto the node just opened. Updater.set skips a write when the value is unchanged.
            val columnUpdater = Updater<ComposeUiNode>(composer)
            columnUpdater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            columnUpdater.set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            columnUpdater.set(columnHash, ComposeUiNode.SetCompositeKeyHash)
            columnUpdater.set(columnMaterialized, ComposeUiNode.SetModifier)

            // Image box with the thumbnail
            val tileColor = (composer.consume(t0.c1_2.a) as t0.a1_2).surface
            // The thumbnail box spans the tile width at a fixed 84dp height, with its own 10dp
            // clip and the theme surface colour behind the image.
            val imageModifier = Modifier.fillMaxWidth(1.0f).height(84.dp).clip(RoundedCornerShape(10.dp))
                .background(tileColor, RectangleShape)
            val imagePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val imageHash = composer.compoundKeyHash
            val imageLocals = composer.currentCompositionLocalMap
            val imageMaterialized = composer.materialize(imageModifier)
            // The thumbnail box node is opened inside the column and closed by the second of the
            // two consecutive endNode calls.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val imageUpdater = Updater<ComposeUiNode>(composer)
            imageUpdater.set(imagePolicy, ComposeUiNode.SetMeasurePolicy)
            imageUpdater.set(imageLocals, ComposeUiNode.SetResolvedCompositionLocals)
            imageUpdater.set(imageHash, ComposeUiNode.SetCompositeKeyHash)
            imageUpdater.set(imageMaterialized, ComposeUiNode.SetModifier)
            val video = item.video
            // The thumbnail fills the box. The item title is passed as the third argument,
            // alongside the video's poster URL and id.
            VideoThumbnail(
                video.posterUrl, video.id, item.title, Modifier.fillMaxSize(1.0f), null, 0.0f, composer,
                3072, 48
            )

            // Round badge in the bottom start corner
            val badgePadding = 6.dp
            // align comes from BoxScope, so the badge sits at the bottom start of the thumbnail
            // box. Because padding comes before size, the 24dp circle is inset 6dp from that
            // corner.
            val badgeModifier = BoxScopeInstance.run { Modifier.align(Alignment.BottomStart) }
                .padding(badgePadding).size(24.dp).clip(CircleShape).background(BadgeBackground, RectangleShape)
            val badgePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val badgeHash = composer.compoundKeyHash
            val badgeLocals = composer.currentCompositionLocalMap
            val badgeMaterialized = composer.materialize(badgeModifier)
            // The badge node is nested inside the thumbnail box and is the first node closed
            // below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val badgeUpdater = Updater<ComposeUiNode>(composer)
            badgeUpdater.set(badgePolicy, ComposeUiNode.SetMeasurePolicy)
            badgeUpdater.set(badgeLocals, ComposeUiNode.SetResolvedCompositionLocals)
            badgeUpdater.set(badgeHash, ComposeUiNode.SetCompositeKeyHash)
            badgeUpdater.set(badgeMaterialized, ComposeUiNode.SetModifier)
            ShortcutBadgeIcon(13, 54, 0, androidx.compose.ui.graphics.Color.White.value.toLong(), composer)
            // The first endNode closes the badge and the second closes the thumbnail box. The
            // following Text therefore becomes a child of the column.
            composer.endNode()
            composer.endNode()

            // The label sits under the thumbnail, reusing the badge padding as its top gap with
            // 2dp on each side.
            Text(
                item.title,
                Modifier.padding(start = 2.dp, top = badgePadding, end = 2.dp),
                TileLabelColor,
                15.sp.packedValue,
                w2.j_2.l,
                null, 0L, null, null, 0L, 0, false, 2, 0, null,
                composer, 199680, 3072, 122832
            )
            // Closes the column node opened for the tile, balancing its startReusableNode.
            composer.endNode()
        } else {
            // When skipping, the previously composed tile stays as it was.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
