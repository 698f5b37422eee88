// Stand-in for the Selnodex billing SDK (com.selnodex.*), a paid third-party SDK that can't be had
// here; it answers unpaid. The result a call hands its callback, and the two callback types.
package com.selnodex.utils

import com.selnodex.errors.SelnodexError

sealed class SelnodexResult<out T> {
    data class Success<out T>(val value: T) : SelnodexResult<T>()

    data class Error(val error: SelnodexError) : SelnodexResult<Nothing>()
}

fun interface ResultCallback<T> {
    fun onResult(result: SelnodexResult<T>)
}

/** Called with null when the call succeeded. */
fun interface ErrorCallback {
    fun onResult(error: SelnodexError?)
}
