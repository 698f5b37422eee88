/*
 * @Volatile makes a write on one thread visible at once to reads on other threads.
 */
package app.ui2

/**
 * The global stop of the page probes: raised when the YouTube account sheet leaves the screen, so a
 * probe still posted on its WebView does nothing; lowered again when a sheet opens.
 */
object ProbeStopFlag {
    @Volatile @JvmField var raised: Boolean = false

    @JvmStatic fun instance(): Boolean = raised
}
