// Stands for library code under the invented package `prompt`: PushPromptGate.shadow Modifier.shadow with its
// $default mask (kd.b_2.C), PushPromptGate.errorIcon() material Icons.Filled.Error.
@file:Suppress("unused")

package prompt

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

object PushPromptGate {
    @JvmStatic fun shadow(modifier: Modifier, elevation: Float, shape: Shape?, ambientColor: Long, spotColor: Long, default: Int): Modifier =
        kd.b_2.C(modifier, elevation, shape, ambientColor, spotColor, default)
    @JvmStatic fun errorIcon(): ImageVector = Icons.Filled.Error
}
