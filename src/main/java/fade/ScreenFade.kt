/*
 * Holds one level that Compose readers observe; writing it recomposes whatever reads it.
 */
package fade

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.setValue

/** The screen-time fade published for the player: 0 (none) to 1 (fully faded), in quarter steps. */
object ScreenFade {
    var level by mutableDoubleStateOf(0.0)
}
