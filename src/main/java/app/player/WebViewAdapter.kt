/*
 * Adapts the factory to a one-argument creator: slot 0 passes 0, and every other slot passes 1.
 */
package app.player

import android.content.Context
import android.webkit.WebView

internal class WebViewAdapter(private val factory: EmbedWebViewFactory, private val slot: Int) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = when (slot) {
        0 -> factory(context, 0)
        else -> factory(context, 1)
    }
}
