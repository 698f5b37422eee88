package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The tick of a chosen or added item (a parent channel's "Added" chip). */
fun checkIcon(): ImageVector = Icons.Filled.Check
