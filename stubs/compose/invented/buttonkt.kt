// Stands for material3's ButtonKt under its own name in the invented package `material`, as app.ui's settings
// lambdas call it: g is Button(onClick, modifier, enabled, shape, colors, elevation, content) lowered (see
// Buttons.button).
@file:Suppress("unused")

package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ButtonKt {
    @JvmStatic fun g(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?,
        colors: androidx.compose.material3.ButtonColors?, elevation: androidx.compose.material3.ButtonElevation?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = Buttons.button(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, default)
}
