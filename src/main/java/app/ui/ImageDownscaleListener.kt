/*
 * Shrinks an image during decoding so its longer side is 512 px, keeping the aspect ratio and at
 * least 1 px per side, and forces software allocation. For example, 2048×1024 becomes 512×256.
 */
package app.ui

import android.graphics.ImageDecoder
import kotlin.math.max

class ImageDownscaleListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        val requestedWidth = max(info.size.width, info.size.height)
        if (requestedWidth > 512) {
            val scale = 512f / requestedWidth
            decoder.setTargetSize(max(1, (info.size.width * scale).toInt()), max(1, (info.size.height * scale).toInt()))
        }
    }
}
