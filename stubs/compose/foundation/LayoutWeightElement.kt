// Stands for the library's internal LayoutWeightElement(weight, fill), which compiled code constructs
// directly: the public Modifier.weight of RowScope makes the same element.
@file:JvmName("LayoutWeightElementKt")
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = with(RowScopeInstance) { Modifier.weight(weight, fill) }
