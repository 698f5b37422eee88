// Stands for kotlinx.serialization.json.internal's StringOps under the obfuscator's name sc.s_2: a is
// StringBuilder.printQuoted (JSON string quoting and escaping).
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sc

import kotlinx.serialization.json.internal.printQuoted

object s_2 {
    @JvmStatic fun a(builder: StringBuilder, value: String) = builder.printQuoted(value)
}
