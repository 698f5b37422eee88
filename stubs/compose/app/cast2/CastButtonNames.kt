// The player overlay's CastButton is the cast button of the cast sheet, CastSheet (its session's glow, its tooltip).
package app.cast2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CastButton(cast: CastSessionManager2, modifier: Modifier, tint: Color, onClick: () -> Unit) = CastSheet(cast, modifier, tint, onClick)
