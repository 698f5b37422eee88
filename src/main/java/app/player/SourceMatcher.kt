/*
 * Holds process-wide helpers for the player: a per-key throttle, a device vendor check and a
 * relevance score between two videos. The throttle state lives in three mutable fields shared by
 * all callers and is guarded by the object's lock. The score adds fixed weights for matching
 * metadata, using equalsNormalized and normalizeSet so case and surrounding spaces don't matter.
 */
package app.player

import android.os.Build
import app.data.Video

internal object SourceMatcher {

    /**
     * Time of the last call for lastKey; it is updated on every repeat call, not only when a call
     * passes.
     */
    var lastTime = 0L
    /**
     * Starts at Int.MIN_VALUE, so the first call with any other key passes.
     */
    var lastKey = Int.MIN_VALUE
    var throttled = false

    // Returns false when the same key repeats within 4 seconds of the previous call for it.
    fun shouldThrottle(key: Int): Boolean {
        var changed = false
        val now = System.currentTimeMillis()
        // The time is read before the lock is taken, so two threads racing can record times in a
        // different order than they arrived.
        synchronized(this) {
            if (lastKey != key) {
                lastKey = key
                lastTime = now
                throttled = false
                return true
            }
            val elapsed = now - lastTime
            lastTime = now
            // Because lastTime moves on each repeat, a key called every 3 seconds keeps returning
            // false; one 5 seconds after the last call returns true.
            if (elapsed <= 4000L) {
                throttled = true
                return false
            }
            throttled = false
            changed = true
        }
        return changed
    }

    /**
     * Samsung is checked first, so a device matching both it and a brands entry reports SAMSUNG.
     */
    fun detectVendor(): OemBrand {
        val vendor = "${Build.MANUFACTURER} ${Build.BRAND}".lowercase()
        return when {
            vendor.contains("samsung")                               -> OemBrand.SAMSUNG
            OemBrand.brands.any { vendor.contains(it) }               -> OemBrand.XIAOMI
            else -> OemBrand.STOCK
        }
    }

    /**
     * Highest possible score is 50 + 34 + 24 + 60 + 10 + 10 + 8 = 196.
     */
    fun score(source: Video, video: Video): Int {
        var score = 0

        if (equalsNormalized(source.collection, video.collection))       score += 50
        if (equalsNormalized(source.category, video.category))           score += 34
        if (equalsNormalized(source.channelName, video.channelName))     score += 24

        val sourceTags  = normalizeSet(source.tags)
        val candidateTags = normalizeSet(video.tags)
        // At most 5 shared tags count, so 7 common tags still add only 60.
        score += sourceTags.intersect(candidateTags).size.coerceAtMost(5) * 12

        // A missing bound widens the range: a null minimum means 0 and a null maximum means
        // Int.MAX_VALUE.
        val sourceMin = source.minKidAge ?: 0
        val sourceMax = source.maxKidAge ?: Int.MAX_VALUE
        val candidateMin = video.minKidAge ?: 0
        val candidateMax = video.maxKidAge ?: Int.MAX_VALUE
        // Ranges overlap when each starts no later than the other ends; e.g. 3–6 and 6–9 touch at
        // 6 and add 10.
        if (sourceMin <= candidateMax && candidateMin <= sourceMax) score += 10

        if (equalsNormalized(source.languageCode, video.languageCode))   score += 10

        val sourceDuration    = source.durationSeconds
        val candidateDuration = video.durationSeconds
        if (sourceDuration != null && candidateDuration != null) {
            val delta = kotlin.math.abs(sourceDuration - candidateDuration)
            when {
                // Example: durations of 600 and 780 seconds differ by 180, which adds 4; a gap
                // over 300 adds nothing.
                delta <= 120 -> score += 8
                delta <= 300 -> score += 4
            }
        }

        return score
    }

    fun equalsNormalized(first: String?, second: String?): Boolean {
        val a = first.orEmpty().trim().lowercase()
        val b = second.orEmpty().trim().lowercase()
        // Two empty or missing values never count as equal, so absent metadata earns no points.
        return a.isNotEmpty() && a == b
    }

    /**
     * Blank entries are dropped and duplicates after lowercasing collapse, keeping first-seen
     * order.
     */
    fun normalizeSet(values: List<String>?): LinkedHashSet<String> =
        values.orEmpty()
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
            .toCollection(LinkedHashSet())
}
