/*
 * Emits three action rows for one video: toggle favorite, copy its link and block it, followed by
 * an element built from a 28-unit modifier. Each row's handler is rebuilt only when a value it
 * captures reports a change or the slot read by L() is w0.k.a. Otherwise the earlier object is
 * reused. Every handler also captures onDismiss.
 */
package app.ui

import w0.*
import android.content.Context
import app.data.Video
import app.shared.ContextActionLambda
import com.synerel.bombom.R

class VideoActionsSheet(
    @JvmField val isFavorite: Boolean,
    @JvmField val onToggleFavorite: sb.a_2,
    @JvmField val onDismiss: sb.a_2,
    @JvmField val context: Context,
    @JvmField val video: Video,
    @JvmField val link: String,
    @JvmField val onBlockClick: sb.a_2
) : sb.f_2 {

    override fun invoke(sheetScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as w0.n_2
        val changed = (changedArg as Number).toInt()
        // The body is skipped when bit 16 of changed is set, bit 1 is clear and B() returns true.
        if ((changed and 17) == 16 && composer.B()) {
            composer.skipToGroupEnd()
        } else {
            // Both the glyph and the label follow isFavorite, so a favorite shows the
            // remove_from_favorite string.
            val starSymbol = if (isFavorite) "★" else "☆"
            val favoriteLabel = n5.a_2.S(if (isFavorite) R.string.remove_from_favorite else R.string.add_to_favorite, composer)
            composer.X(-1246047646)
            val toggleChanged = composer.g(onToggleFavorite) or composer.g(onDismiss)
            var toggleAction = composer.L()
            val empty = w0.k.a
            if (toggleChanged || toggleAction === empty) {
                toggleAction = SheetActionLambda(onToggleFavorite, onDismiss, 0)
                composer.i0(toggleAction)
            }
            composer.p(false)
            ScreenComponents.LabelRow(starSymbol, favoriteLabel, 0L, toggleAction as sb.a_2, composer, 0, 4)

            val linkLabel = n5.a_2.S(R.string.copy_video_link, composer)
            composer.X(-1246042863)
            val copyChanged = composer.i(context) or composer.i(video) or composer.g(link) or composer.g(onDismiss)
            var copyAction = composer.L()
            if (copyChanged || copyAction === empty) {
                // ContextActionLambda variant 3 captures context, video, link and onDismiss, so a
                // change to any of them replaces the cached handler.
                val action = ContextActionLambda(context, video, link, onDismiss, 3)
                composer.i0(action)
                copyAction = action
            }
            composer.p(false)
            ScreenComponents.LabelRow("🔗", linkLabel, 0L, copyAction as sb.a_2, composer, 6, 4)

            val blockLabel = n5.a_2.S(R.string.block_video, composer)
            val destructiveColor = p1.k0_2.e(0xFFE8453CL)
            composer.X(-1246035463)
            val blockChanged = composer.g(onBlockClick) or composer.g(onDismiss)
            var blockAction = composer.L()
            if (blockChanged || blockAction === empty) {
                blockAction = SheetActionLambda(onBlockClick, onDismiss, 1)
                composer.i0(blockAction)
            }
            composer.p(false)
            // Only the block row passes a non-zero color; the other rows pass 0L.
            ScreenComponents.LabelRow("✋", blockLabel, destructiveColor, blockAction as sb.a_2, composer, 0x186, 0)

            c0.c_2.d(androidx.compose.foundation.layout.c_2.o(i1.o_2.e, 28f), composer)
        }
        return db.d0_2.a
    }
}
