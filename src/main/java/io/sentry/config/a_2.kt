// App code that the obfuscator left under the library name io.sentry.config.a_2: the members its callers use.
package io.sentry.config

object a_2 {

    /** The plan gate before a limit is read: limits come from [entitlement] only when one is loaded. */
    @JvmStatic
    fun f0(entitlement: Any?): Boolean = entitlement != null
}
