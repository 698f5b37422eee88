// Stands for androidx.compose.foundation.lazy.LazyItemScope, which the obfuscator named
// androidx.compose.foundation.lazy.a_2.
@file:Suppress("unused", "ClassName")

package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
