// Stands for foundation-layout's columnMeasurePolicy(verticalArrangement, horizontalAlignment) in its lowered
// form (composer and $changed last), for compiled code that calls it by its real name. Hands on to c0.x_2.a.
@file:JvmName("LoweredLayoutPoliciesKt")
@file:Suppress("unused")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    c0.x_2.a(verticalArrangement, horizontalAlignment, composer, changed)
