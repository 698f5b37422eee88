/*
 * Holds the two share-sheet destination icons as composable lambdas. They are built once inside an
 * object, so every caller receives the same instances. Both draw through DestinationIcon, each
 * with its own icon and tint.
 */
package app.insights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The share sheet's destination icons (ShareSheetContent): an Instagram story first, a Facebook story second. */
internal object ShareSheetSingletons {
    val firstDestinationIcon: @Composable () -> Unit = { DestinationIcon(Icons.Filled.CameraAlt, Color(0xFFE1306C)) }

    val secondDestinationIcon: @Composable () -> Unit = { DestinationIcon(Icons.Filled.AutoStories, Color(0xFF1877F2)) }
}

/**
 * Draws the icon at 24dp inside 12dp padding, which fills the 48dp circle exactly. The circle
 * behind it is the tint at 12% alpha.
 */
@Composable
private fun DestinationIcon(icon: ImageVector, tint: Color) {
    Box(Modifier.size(48.dp).clip(CircleShape).background(tint.copy(alpha = 0.12f))) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.padding(12.dp).size(24.dp))
    }
}
