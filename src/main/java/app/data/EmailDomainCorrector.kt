package app.data

/**
 * Suggests a fix for a likely typo in a well-known email domain.
 */
object EmailDomainCorrector {

    /**
     * Entries are lowercase, because the input domain is lowercased before it is compared.
     */
    val COMMON_DOMAINS = listOf(
        "gmail.com", "mail.ru", "yandex.ru", "yandex.kz", "icloud.com",
        "outlook.com", "hotmail.com", "yahoo.com", "inbox.ru", "list.ru",
        "bk.ru", "me.com", "proton.me", "protonmail.com", "live.com",
    )

    /**
     * Returns null when the address has no usable @, is already a listed domain, or has no close
     * enough match.
     */
    fun suggestCorrectedEmail(email: String): String? {
        val t = email.trim()
        val atIdx = t.indexOf('@')
        // Need at least 1 char before @ and 1 char after
        if (atIdx <= 0 || atIdx == t.length - 1) return null
        val local = t.substring(0, atIdx)
        val domain = t.substring(atIdx + 1)
        val domainLower = domain.lowercase()

        // Already correct — no suggestion needed
        if (domainLower in COMMON_DOMAINS) return null

        // Find closest known domain using Damerau-Levenshtein distance
        val best = COMMON_DOMAINS
            .map { target -> target to damerauLevenshteinDistance(domainLower, target) }
            .minByOrNull { it.second }

        // On a tie, minByOrNull keeps the first entry in list order.
        val (match, dist) = best ?: return null
        // Allow edit distance 2 for domains longer than 9 chars (e.g. yandex.ru = 9 chars)
        val maxDist = if (match.length > 9) 2 else 1
        // A distance of 0 cannot happen here, because exact matches already returned; the range
        // only enforces the upper limit.
        if (dist !in 1..maxDist) return null

        // The local part is kept as typed, but only the text after the first @ is replaced.
        return "$local@$match"
    }

    // Optimal string alignment variant: adjacent transpositions count as one edit.
    private fun damerauLevenshteinDistance(source: String, target: String): Int {
        // d[i][j] holds the edit distance between the first i chars of source and the first j
        // chars of target.
        val d = Array(source.length + 1) { IntArray(target.length + 1) }
        for (i in 0..source.length) d[i][0] = i
        for (j in 0..target.length) d[0][j] = j
        for (i in 1..source.length) {
            for (j in 1..target.length) {
                val cost = if (source[i - 1] == target[j - 1]) 0 else 1
                d[i][j] = minOf(d[i][j - 1] + 1, minOf(d[i - 1][j] + 1, d[i - 1][j - 1] + cost))
                if (i > 1 && j > 1 &&
                    source[i - 1] == target[j - 2] &&
                    source[i - 2] == target[j - 1]
                ) {
                    // A swap of two adjacent characters costs 1, so "gmial.com" is at distance 1
                    // from "gmail.com".
                    d[i][j] = minOf(d[i][j], d[i - 2][j - 2] + 1)
                }
            }
        }
        return d[source.length][target.length]
    }
}
