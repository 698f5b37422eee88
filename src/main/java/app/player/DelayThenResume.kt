/*
 * Suspends the calling coroutine for the given number of milliseconds, then returns.
 */
package app.player

import kotlinx.coroutines.delay

suspend fun delayThenResume(WebViewClient: Long) {
    delay(WebViewClient)
}
