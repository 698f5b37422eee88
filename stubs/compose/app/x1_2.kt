// Stands for androidx.compose.foundation.layout.RowScope, which the obfuscator named app.ui.compose.x1_2.
@file:Suppress("unused")

package app.ui.compose

typealias x1_2 = androidx.compose.foundation.layout.RowScope
