/*
 * Measures how bright a window region is by copying it into a tiny bitmap and counting light
 * pixels.
 */
package app.player

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.Window

object WindowHelpers {
    /**
     * The share (0..1) of bright pixels (luma 200 or more) in [rect] of [window], copied down to a
     * 16x16 bitmap with sampleCenterFrame's [copyPixels]; null for an empty rect or when the
     * copy fails.
     */
    suspend fun brightPixelRatio(window: Window, rect: Rect): Float? {
        if (rect.width() <= 0 || rect.height() <= 0) return null
        // A 16x16 sample gives 256 pixels, so the ratio is the bright count over 256. Example: 64
        // bright pixels give 0.25.
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        val copied = copyPixels(window, rect, bitmap)
        if (!copied) {
            // The bitmap is recycled on both the failure and success paths, so nothing keeps it
            // after return.
            bitmap.recycle()
            return null
        }
        val pixels = IntArray(256)
        bitmap.getPixels(pixels, 0, 16, 0, 0, 16, 16)
        bitmap.recycle()
        return pixels.count { pixelBrightness(it) >= 200 } / 256f
    }
}
