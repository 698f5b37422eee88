// Stands for androidx.compose.foundation's BackgroundKt and ClickableKt, which the obfuscator merged into
// androidx.compose.foundation.a_2: b Modifier.background(color, shape) (color packed), e clickable with an
// interaction source and indication, f clickable; both clickables with their $default masks.
@file:Suppress("unused", "ClassName", "UNCHECKED_CAST")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object a_2 {
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick); $default 4 enabled, 8 label, 16 role. */
    @JvmStatic fun e(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Role?, onClick: Function0<*>, default: Int): Modifier =
        modifier.clickable(interactionSource, indication, if (default and 4 != 0) true else enabled,
            if (default and 8 != 0) null else onClickLabel, if (default and 16 != 0) null else role, onClick as () -> Unit)
    /** clickable(enabled, onClickLabel, role, onClick); $default 1 enabled, 2 label, 4 role. */
    @JvmStatic fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: Function0<*>, default: Int): Modifier =
        modifier.clickable(if (default and 1 != 0) true else enabled, if (default and 2 != 0) null else onClickLabel,
            if (default and 4 != 0) null else role, onClick as () -> Unit)
    /** Modifier.background(color) with the default RectangleShape, outlined by the compiled code (color first, packed). */
    @JvmStatic fun c(color: Long, modifier: Modifier): Modifier = modifier.background(Color(color.toULong()))
}
