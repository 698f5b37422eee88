// Stands for androidx.compose.ui.res's string resource functions under the obfuscator's name n5.a_2:
// S stringResource(id), T stringResource(id, formatArgs), in their lowered form (composer last).
@file:Suppress("unused")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package n5

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic fun S(id: Int, composer: Composer): String {
        composer.consume(androidx.compose.ui.platform.LocalConfiguration)
        return composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(id)
    }
    @JvmStatic fun T(id: Int, formatArgs: Array<out Any?>, composer: Composer): String {
        composer.consume(androidx.compose.ui.platform.LocalConfiguration)
        return composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(id, *formatArgs)
    }
    /** The new-reports label's icon: material Icons.Filled.AutoAwesome (sparkles). */
    @JvmStatic fun J(): androidx.compose.ui.graphics.vector.ImageVector =
        autoAwesomeIcon
}
