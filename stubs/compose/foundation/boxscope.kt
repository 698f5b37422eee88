// Stands for foundation-layout's BoxScopeInstance under the obfuscator's name
// androidx.compose.foundation.layout.b_2 (a its instance): a.b() is the matchParentSize() of a bare Modifier.
@file:Suppress("unused", "ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object b_2 {
    object a {
        @JvmStatic fun b(): Modifier = with(BoxScopeInstance) { Modifier.matchParentSize() }
    }
}
