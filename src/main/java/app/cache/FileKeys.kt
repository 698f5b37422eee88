/*
 * Checks a cache key against one pattern that must match the whole key and returns it unchanged,
 * or null; an empty key or one containing a slash fails.
 */
package app.cache

// Cache file names made from keys: safeName gives the key back when it can name a file in a cache
// directory as it is (letters, digits, '.', '_' and '-', not starting with a dot), else null.
object FileKeys {
    private val safe = Regex("[A-Za-z0-9_-][A-Za-z0-9._-]*")

    fun safeName(key: String): String? = key.takeIf { safe.matches(it) }
}
