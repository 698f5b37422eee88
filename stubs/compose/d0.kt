// Stands for Compose's internal throw helpers under the obfuscator's name d0.a_2: a throws an
// IllegalArgumentException with the message (throwIllegalArgumentException).
@file:Suppress("unused")

package d0

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
