package app.data

/** Figures of the home feed kept for the whole process. */
object HomeFeedStats {
    /** SystemClock.elapsedRealtime() when a page of the home feed was last applied; 0 before any. */
    @JvmStatic
    var lastLoadedAt: Long = 0L
}
