package app.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.data.Video

/**
 * The muted preview a video card plays in place of its thumbnail: the video's YouTube embed in a
 * WebView, with the player's controls when [showControls].
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun InlineVideoPlayer(video: Video, modifier: Modifier, showControls: Boolean) {
    val url = "https://www.youtube.com/embed/${video.id}?autoplay=1&mute=1&playsinline=1&controls=${if (showControls) 1 else 0}"
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                loadUrl(url)
            }
        },
        modifier = modifier,
        update = { view -> if (view.url != url) view.loadUrl(url) },
    )
}
