// Stands for androidx.compose.ui.graphics.drawscope's withTransform epilogue under the obfuscator's name
// u0.h0_2: k restores the canvas and puts back the size saved before the transform (packed).
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u0

object h0_2 {
    @JvmStatic fun k(context: androidx.compose.ui.graphics.drawscope.DrawContext, size: Long) {
        context.canvas.restore()
        context.size = androidx.compose.ui.geometry.Size(size)
    }
    /** An outlined group switch of compiled code: closes the node (true) or the group (false) before, opens the
     *  replace group [key] and reads its remembered value. */
    @JvmStatic fun e(key: Int, composer: androidx.compose.runtime.Composer, isNode: Boolean): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
    /** remember { MutableInteractionSource() }'s first write, outlined: makes the source and stores it. */
    @JvmStatic fun c(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.interaction.MutableInteractionSource =
        androidx.compose.foundation.interaction.MutableInteractionSource().also { composer.updateRememberedValue(it) }
}
