/*
 * Remembers string keys in a concurrent set, so each key can be claimed once per process.
 */
package app.data

import java.util.concurrent.ConcurrentHashMap

/** Keys claimed once a run of the app: a key's first claim succeeds, every later one fails. */
object OneShotKeys {
    private val claimed = ConcurrentHashMap.newKeySet<String>()

    fun claim(key: String): Boolean = claimed.add(key)
}
