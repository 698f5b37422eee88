package app.data

/** The shortest video length a parent picks, as the settings keep it (`min_video_duration_seconds`). */
object VideoDurations {
    /** The longest of IntervalPicker's lengths that [seconds] reaches (0 below the first). */
    fun toPrefValue(seconds: Int): Int = IntervalPicker.pickInterval(seconds)
}
