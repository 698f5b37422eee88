// Stands for androidx.compose.ui.platform's CompositionLocals under the obfuscator's name i2.n1_2: h LocalDensity.
@file:Suppress("unused", "ClassName")

package i2

object n1_2 {
    @JvmField val h = androidx.compose.ui.platform.LocalDensity
}

/** UriHandler under the obfuscator's name b1_2. */
typealias b1_2 = androidx.compose.ui.platform.UriHandler
