package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/** The embed-blocked cover's icon. */
val EmbedBlockedIcon: ImageVector get() = Icons.Filled.Warning
