// Stand-in for the Selnodex billing SDK (com.selnodex.*), a paid third-party SDK that can't be had
// here; it answers unpaid. The error an SDK call reports through its callback.
package com.selnodex.errors

class SelnodexError(
    val selnodexErrorCode: SelnodexErrorCode,
    message: String,
) : Exception(message) {
    override fun toString(): String = "SelnodexError($selnodexErrorCode: $message)"
}

/** The one failure the stand-in reports: a purchase with no billing service behind it. */
enum class SelnodexErrorCode {
    BILLING_UNAVAILABLE,
}
