// Stands for material Icons.Filled.AutoAwesome (sparkles), the icon that n5.a_2.J() returns.
package n5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome

internal val autoAwesomeIcon get() = Icons.Filled.AutoAwesome
