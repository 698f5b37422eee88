// Stands for androidx.compose.ui.graphics.layer.GraphicsLayer under the obfuscator's name s1.c_2.
@file:Suppress("unused", "ClassName")

package s1

typealias c_2 = androidx.compose.ui.graphics.layer.GraphicsLayer
