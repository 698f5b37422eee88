package app.player

import android.content.Context
import android.webkit.WebView

/** Builds the embed player's WebView for a context and a player slot (0 or 1). */
typealias EmbedWebViewFactory = (Context, Int) -> WebView
