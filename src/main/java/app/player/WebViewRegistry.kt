/*
 * Three shared collections keyed by WebView. Nothing here adds or removes entries across them
 * together, so callers keep them in step.
 */
package app.player

import android.webkit.WebView

/**
 * The player WebViews that are attached to the window, with what each page last reported: whether
 * its own player chrome shows, and when (wall clock) it reported that.
 */
object WebViewRegistry {
    val attachedViews: MutableSet<WebView> = HashSet()
    val playerStateByView: MutableMap<WebView, Boolean?> = HashMap()
    val updatedAtByView: MutableMap<WebView, Long> = HashMap()
}
