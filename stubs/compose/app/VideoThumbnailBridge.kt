// Bridge: app.common.VideoThumbnail, as a shortcut tile (ContentLambda) calls it in its lowered form, is
// VideoCardComposables.VideoThumbnail; bits 4 and 5 of [default] take that function's own content scale and alpha.
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.VideoCardComposables

fun VideoThumbnail(url: String?, videoId: String?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale?,
        alpha: Float, composer: Composer, changed: Int, default: Int) {
    val thumbnail: @Composable () -> Unit = {
        VideoCardComposables.VideoThumbnail(url, videoId, contentDescription, modifier,
            if (default and 16 != 0) ContentScale.Crop else contentScale!!, if (default and 32 != 0) 1f else alpha)
    }
    @Suppress("UNCHECKED_CAST")
    (thumbnail as (Composer, Int) -> Unit)(composer, changed)
}
