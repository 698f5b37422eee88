/*
 * Two independent trackers for playback. WatchTimeTracker turns pairs of position and clock
 * samples into watched seconds, keeping the last eligible sample as its baseline.
 * ProgressMilestoneTracker takes a watched total and reports each milestone name at most once per
 * instance.
 */
package app.player

/**
 * Local watch time of the current video: each sample adds the position's forward move, at most the time that
 * passed since the last one, while the sample is eligible; a seek adds nothing, an ineligible sample breaks the run.
 * Each whole second it completes goes to [onWatched] (today's screen time).
 */
class WatchTimeTracker(private val onWatched: (Int) -> Unit = {}) {
    var watchedSeconds: Double = 0.0
        private set
    private var lastPosition: Double? = null
    private var lastNow: Double? = null

    fun apply(positionSeconds: Double?, nowSeconds: Double?, eligible: Boolean) {
        val lastPosition = lastPosition
        val lastNow = lastNow
        // Time is counted only when there is a previous eligible sample. The first sample after
        // creation, or after an ineligible one, only records the baseline.
        if (eligible && positionSeconds != null && nowSeconds != null && lastPosition != null && lastNow != null) {
            val moved = positionSeconds - lastPosition
            val elapsed = nowSeconds - lastNow
            val before = watchedSeconds.toInt()
            // The forward move is capped by real time. Example: position 0 to 10 while 4 seconds
            // pass adds 4. A backward seek or a stalled clock adds nothing.
            if (moved > 0 && elapsed > 0) watchedSeconds += minOf(moved, elapsed)
            // Only whole seconds crossed are reported. Example: 2.7 plus 0.5 reaches 3.2, so
            // onWatched(1) is called; from 2.1 plus 0.5 nothing is called.
            if (watchedSeconds.toInt() > before) onWatched(watchedSeconds.toInt() - before)
        }
        // An ineligible sample clears the baseline, so the gap before the next eligible sample is
        // never counted.
        this.lastPosition = if (eligible) positionSeconds else null
        this.lastNow = if (eligible) nowSeconds else null
    }
}

/** The watch milestones of one session: "first_progress", then a quarter, half and three quarters of the video. */
class ProgressMilestoneTracker {
    private val unlocked = HashSet<String>()

    /** The milestones that [watchedSeconds] reaches for the first time; fractions need a known duration. */
    fun collectUnlocked(watchedSeconds: Double, durationSeconds: Int?): List<String> {
        val reached = ArrayList<String>()
        if (watchedSeconds > 0.0) reached.add("first_progress")
        if (durationSeconds != null && durationSeconds > 0) {
            for (percent in listOf(25, 50, 75)) {
                if (watchedSeconds >= durationSeconds * percent / 100.0) reached.add("watched_$percent")
            }
        }
        // HashSet.add returns false for names already held, so repeats are dropped. Example: 50
        // watched of 100 first returns first_progress, watched_25 and watched_50; at 80 only
        // watched_75 is returned.
        return reached.filter { unlocked.add(it) }
    }
}
