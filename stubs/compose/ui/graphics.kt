// Stands for androidx.compose.ui.graphics' GraphicsLayerModifierKt under the obfuscator's name
// androidx.compose.ui.graphics.a_2: a is Modifier.graphicsLayer(block).
@file:Suppress("unused", "ClassName", "UNCHECKED_CAST")

package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(modifier: Modifier, block: Function1<*, *>): Modifier = modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
