// RectRenderLambda (Java) calls DropdownComponentsKt.supportButton in its lowered form, changed flags first; this part
// of the multifile facade hands on to the composable supportButton(onClick, modifier).
@file:JvmName("DropdownComponentsKt")
@file:JvmMultifileClass
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun supportButton(changed: Int, modifier: Modifier, onClick: () -> Unit, composer: Composer) {
    val content: @Composable () -> Unit = { supportButton(onClick, modifier) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
