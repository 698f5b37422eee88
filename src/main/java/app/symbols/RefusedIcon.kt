package app.symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark of something the server refused for children (a parent channel that can't be added). */
fun refusedIcon(): ImageVector = Icons.Filled.Block
