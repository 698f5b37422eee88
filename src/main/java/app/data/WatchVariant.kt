/*
 * Wraps a variant id, and builds one either from a stored id or by a weighted random draw.
 */
package app.data

/** A watch-page variant of the A/B experiment; its id is what the server's weights name. */
data class WatchVariant(val id: String) {
    val label: String get() = id

    companion object {
        /** Installs from before the experiment keep this variant. */
        val LEGACY = WatchVariant("legacy")

        /**
         * A null or blank id gives null. Any other text becomes a variant without being checked
         * against the weights.
         */
        fun findWatchVariant(id: String?): WatchVariant? = id?.takeIf { it.isNotBlank() }?.let { WatchVariant(it) }

        /** Draws one id with chance in proportion to its weight; no positive weight gives [LEGACY]. */
        fun pickWeighted(weights: Map<String, Int>): WatchVariant {
            val total = weights.values.sum()
            if (total <= 0) return LEGACY
            // The roll falls in 0 until total, so each id claims a band as wide as its weight.
            var roll = kotlin.random.Random.nextInt(total)
            for ((id, weight) in weights) {
                // Walks the map in its iteration order, subtracting each weight. With a=1 and b=3
                // the total is 4, so roll 0 gives a and rolls 1 to 3 give b.
                if (roll < weight) return WatchVariant(id)
                roll -= weight
            }
            return LEGACY
        }
    }
}

/** How an install got its variant: drawn at random, or forced by the override. */
enum class AssignmentSource(val label: String) {
    RANDOM("random"),
    FORCED("forced"),
}
