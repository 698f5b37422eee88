// Stands for androidx.compose.ui.semantics' SemanticsModifierKt under the obfuscator's name p2.m_2: a is
// Modifier.semantics(properties).
@file:Suppress("unused", "ClassName", "UNCHECKED_CAST")

package p2

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object m_2 {
    @JvmStatic fun a(modifier: Modifier, properties: Function1<*, *>): Modifier =
        modifier.semantics(properties = properties as SemanticsPropertyReceiver.() -> Unit)
}
