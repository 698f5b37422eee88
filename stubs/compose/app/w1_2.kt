// Stands for androidx.compose.ui.layout.MeasurePolicy, which the obfuscator named app.ui.compose.w1_2.
@file:Suppress("unused")

package app.ui.compose

typealias w1_2 = androidx.compose.ui.layout.MeasurePolicy
