/*
 * Zero-argument supplier that returns a fresh random UUID string for kind 0 and null for every
 * other kind. Random, Fixed and Empty are shared instances of kinds 0, 1 and 2.
 */
package app.ui.dispatch

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidSupplier(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    companion object {
        @JvmField
        val Random = UuidSupplier(0, 0)

        @JvmField
        val Fixed = UuidSupplier(0, 1)

        @JvmField
        val Empty = UuidSupplier(0, 2)
    }
}
