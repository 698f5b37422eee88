// Stands for coil.compose under the obfuscator's names in package r5: i_2 AsyncImagePainter.State.
@file:Suppress("unused")

package r5

typealias i_2 = coil.compose.AsyncImagePainter.State
