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

/** SemanticsPropertyReceiver under the obfuscator's name p2.k. */
typealias k = SemanticsPropertyReceiver

/** SemanticsPropertiesKt under the obfuscator's name p2.u_2: d sets contentDescription. */
object u_2 {
    @JvmStatic fun d(receiver: SemanticsPropertyReceiver, value: String) {
        receiver[androidx.compose.ui.semantics.SemanticsProperties.ContentDescription] = listOf(value)
    }
}

/** SemanticsProperties under the obfuscator's name p2.r_2 (h Heading, set to Unit; G a Boolean property, set from a drawing's
 *  active flag: Selected, the Boolean property such a flag stands for), v_2 a Boolean SemanticsPropertyKey, and its
 *  setValue(receiver, value) under the name a. */
object r_2 {
    @JvmField val h: androidx.compose.ui.semantics.SemanticsPropertyKey<Unit> = androidx.compose.ui.semantics.SemanticsProperties.Heading
    @JvmField val G: androidx.compose.ui.semantics.SemanticsPropertyKey<Boolean> = androidx.compose.ui.semantics.SemanticsProperties.Selected
}
typealias v_2 = androidx.compose.ui.semantics.SemanticsPropertyKey<Boolean>
fun <T> androidx.compose.ui.semantics.SemanticsPropertyKey<T>.a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(this, value)
/** SemanticsPropertyReceiver's set(key, value) under the obfuscator's name f. */
fun <T> SemanticsPropertyReceiver.f(key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>, value: T) = set(key, value)
/** SemanticsPropertiesKt's delegated-property table (its `$$delegatedProperties`, field a), read and unused by
 *  compiled code that inlined a semantics setter. */
val u_2.a: Array<kotlin.reflect.KProperty<*>> get() = emptyArray()
