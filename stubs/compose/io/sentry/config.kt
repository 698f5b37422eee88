// Stands for the app's own plan check that the obfuscator left under io.sentry.config.a_2 (the class
// otherwise holds GMS SafeParcelReader code): f0 tells whether a plan (entitlement, pricing or
// subscription) is known, so its limits apply; with none, callers apply no limit.
@file:Suppress("unused", "ClassName")

package io.sentry.config

object a_2 {
    @JvmStatic fun f0(plan: Any?): Boolean = plan != null
}
