package app.data

/** When the parent zone shows the update nudge and the store-review nudge (OnboardingTask kind 7). */
object NudgeRules {

    /** A newer [latest] version than [installed], and [cooldownMs] passed since the last prompt. */
    fun shouldShowUpdateNudge(latest: String?, lastPromptedAt: Long, installed: String, cooldownMs: Long): Boolean =
        !latest.isNullOrBlank() && isNewerVersion(latest.trim(), installed) &&
            System.currentTimeMillis() - lastPromptedAt >= cooldownMs

    /** A store page to open, fewer "later" answers than [laterLimit], and the due time reached. */
    fun shouldShowReviewNudge(dueAt: Long, laterCount: Int, laterLimit: Int, storeReviewUrl: String?): Boolean =
        !storeReviewUrl.isNullOrBlank() && laterCount < laterLimit && System.currentTimeMillis() >= dueAt

    /** The stage stored after the review nudge has been shown [shownCount] times. */
    fun stageFor(shownCount: Int): String = "shown_$shownCount"

    /** Compares dotted versions part by part ("1.0.44" is newer than "1.0.43"); missing parts count as 0. */
    private fun isNewerVersion(latest: String, installed: String): Boolean {
        val a = latest.split('.').map { it.toIntOrNull() ?: 0 }
        val b = installed.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}
