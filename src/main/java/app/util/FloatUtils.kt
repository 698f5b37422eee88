package app.util

/** The parent PIN's unlock stamp, written where a PIN is accepted. */
object FloatUtils {
    /** SystemClock.elapsedRealtime() when the parent PIN was last entered or created; 0 before any. */
    @JvmField
    var pinVerifiedAt: Long = 0L
}
