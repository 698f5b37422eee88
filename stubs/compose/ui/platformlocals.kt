// Stands for androidx.compose.ui.platform's AndroidCompositionLocals_androidKt (a Kotlin file facade, which
// Kotlin code can't name) as the compiled code reads it: its field a is LocalConfiguration.
@file:Suppress("unused")

package androidx.compose.ui.platform

object AndroidCompositionLocals {
    @JvmField val a = LocalConfiguration
}
