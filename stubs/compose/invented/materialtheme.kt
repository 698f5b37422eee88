// Stands for androidx.compose.material3's typography under the invented package `material`: AppTheme the
// Typography, LocalAppTheme LocalTypography (t0.h7_2.a), labelStyle its labelLarge.
@file:Suppress("unused")

package material

import androidx.compose.ui.text.TextStyle

typealias AppTheme = androidx.compose.material3.Typography

val LocalAppTheme get() = t0.h7_2.a

val AppTheme.labelStyle: TextStyle get() = labelLarge
