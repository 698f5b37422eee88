// Stands for androidx.compose.foundation.interaction under the obfuscator's names in package a0: k the
// MutableInteractionSource.
@file:Suppress("unused", "ClassName")

package a0

typealias k = androidx.compose.foundation.interaction.MutableInteractionSource
