package app.player

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object WindowHelpers {
    /**
     * The share (0..1) of bright pixels (luma 200 or more) in [rect] of [window], copied down to a
     * 16x16 bitmap the way sampleCenterFrame copies its region; null for an empty rect or when the
     * copy fails.
     */
    suspend fun brightPixelRatio(window: Window, rect: Rect): Float? {
        if (rect.width() <= 0 || rect.height() <= 0) return null
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        val copied = suspendCancellableCoroutine<Boolean> { continuation ->
            try {
                PixelCopy.request(
                    window,
                    rect,
                    bitmap,
                    { copyResult -> continuation.resume(copyResult == PixelCopy.SUCCESS) },
                    Handler(Looper.getMainLooper()),
                )
            } catch (e: IllegalArgumentException) {
                continuation.resume(false)
            }
        }
        if (!copied) {
            bitmap.recycle()
            return null
        }
        val pixels = IntArray(256)
        bitmap.getPixels(pixels, 0, 16, 0, 0, 16, 16)
        bitmap.recycle()
        return pixels.count { pixelBrightness(it) >= 200 } / 256f
    }
}
