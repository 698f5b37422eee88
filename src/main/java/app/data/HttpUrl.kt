/*
 * Accepts a string only as an absolute http or https URL with a non-empty host and no inner
 * whitespace, and returns it trimmed.
 */
package app.data

internal object HttpUrl {
    /** Returns a trimmed [raw] string when it is an `http(s)://` URL; otherwise `null`. */
    fun validateHttpUrl(raw: String?): String? {
        val candidate = raw?.trim().orEmpty()
        if (candidate.isEmpty()) return null

        val schemeSplit = candidate.indexOf("://")
        if (schemeSplit <= 0) return null
        val scheme = candidate.substring(0, schemeSplit).lowercase()
        if (scheme != "https" && scheme != "http") return null

        val afterScheme = candidate.substring(schemeSplit + 3)
        val host = afterScheme.takeWhile { it != '/' && it != '?' && it != '#' }
        if (host.isEmpty()) return null
        if (candidate.any { it.isWhitespace() }) return null

        return candidate
    }
}
