package app.data

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

object RateLimiter {
    val cooldowns: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    /** Updates the cooldown entry for [key] and reports whether the action may run now. */
    fun tryAcquire(key: String): Boolean {
        val now = System.currentTimeMillis()
        val allowed = Ref.BooleanRef()
        // compute runs atomically per key, so concurrent callers for the same key cannot both be
        // allowed; TimedInvoker sets allowed as a side effect.
        cooldowns.compute(key, TimedInvoker(now, allowed)::invoke)
        return allowed.element
    }
}
