// Stands for androidx.compose.ui.input.pointer under the obfuscator's names in package b2: z_2 PointerInputScope.
@file:Suppress("unused", "ClassName")

package b2

typealias z_2 = androidx.compose.ui.input.pointer.PointerInputScope
