// Stands for androidx.compose.ui.res's resources() under the invented package `platform`: ResourcesProvider.resources
// reads LocalConfiguration (so a configuration change recomposes) and returns LocalContext's resources, lowered.
@file:Suppress("unused")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package platform

import androidx.compose.runtime.Composer

object ResourcesProvider {
    @JvmStatic fun resources(composer: Composer): android.content.res.Resources {
        composer.consume(androidx.compose.ui.platform.LocalConfiguration)
        return composer.consume(androidx.compose.ui.platform.LocalContext).resources
    }
}
