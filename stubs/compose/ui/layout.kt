// Stands for androidx.compose.ui.layout's OnGloballyPositionedModifierKt under the obfuscator's name
// androidx.compose.ui.layout.a_2: d is Modifier.onGloballyPositioned(block).
@file:Suppress("unused", "ClassName", "UNCHECKED_CAST")

package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun d(modifier: Modifier, onGloballyPositioned: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(onGloballyPositioned as (LayoutCoordinates) -> Unit)
}
