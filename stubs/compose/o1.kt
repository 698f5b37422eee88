// Stands for androidx.compose.ui.geometry under the obfuscator's names in package o1: b_2 Offset
// (the compiled code's a_3 is its packed value, which is internal: callers read it in place).
@file:Suppress("unused")

package o1

typealias b_2 = androidx.compose.ui.geometry.Offset
