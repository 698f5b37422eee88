// Stands for androidx.compose.ui.platform's TestTagKt under the obfuscator's name
// androidx.compose.ui.platform.a_2: a is Modifier.testTag(tag).
@file:Suppress("unused", "ClassName")

package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
