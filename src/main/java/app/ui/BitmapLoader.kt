/*
 * Decodes the image at a Uri through the ContentResolver and shrinks large ones. On API 28 and
 * newer, ImageDecoder and ImageDownscaleListener do the work. On older releases the bounds are
 * read first, a power-of-two sample size is picked, and the stream is opened a second time to
 * decode.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import java.io.IOException
import kotlin.math.max

object BitmapLoader {
    @JvmStatic
    @Throws(IOException::class)
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        if (Build.VERSION.SDK_INT >= 28) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            return ImageDecoder.decodeBitmap(source, ImageDownscaleListener())
        }

        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream, null, opts)
        }

        val outWidth = opts.outWidth
        val outHeight = opts.outHeight
        // Bounds that are not positive, as when the header could not be read, give null.
        if (outWidth <= 0 || outHeight <= 0) {
            return null
        }

        var sampleSize = 1
        // For 3000×2000, 3000/2 and 3000/4 stay at or above 512 but 3000/8 does not, so sampleSize
        // ends at 4.
        while (max(outWidth, outHeight) / (sampleSize * 2) >= 512) {
            sampleSize *= 2
        }

        val decodeOpts = BitmapFactory.Options()
        decodeOpts.inSampleSize = sampleSize
        return context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream, null, decodeOpts)
        }
    }
}
