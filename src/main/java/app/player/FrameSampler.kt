/*
 * Runs a remembered StallDetectorJob for the player and provides helpers for frame sampling and
 * edge effects. ScrubPreviewFrame rebuilds the job only when its inputs change, and hands it
 * lambdas that read the newest callbacks through rememberUpdatedState. sampleCenterFrame measures
 * the decor view, picks a centred region and waits on copyPixels, which turns the PixelCopy
 * callback into a suspending Boolean. The two EdgeEffect helpers use the distance-based API on SDK
 * 31 and later, and fall back to onPull or to zero below it.
 */
package app.player

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import android.widget.EdgeEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.roundToInt

@Composable
fun ScrubPreviewFrame(
    enabled: Boolean,
    videoId: String?,
    window: Window?,
    positionSeconds: () -> Double,
    onDetected: (BlankPictureReport) -> Unit,
) {
    // Remembered without keys, so the same ConfigState survives recomposition and, as a remember
    // key below, never forces a new job on its own.
    val detectionState = remember { ConfigState() }
    val latestPositionSeconds = rememberUpdatedState(positionSeconds)
    val latestOnDetected = rememberUpdatedState(onDetected)
    // The job always calls the latest lambdas, and the running effect restarts only when enabled,
    // videoId or window changes.
    val detectionJob = remember(enabled, videoId, window, detectionState) {
        StallDetectorJob(
            enabled,
            videoId,
            window,
            detectionState,
            { latestPositionSeconds.value() },
            { report -> latestOnDetected.value(report) },
        )
    }
    // When any key changes, Compose cancels the running coroutine and starts run() again on the
    // job rebuilt for the new values.
    LaunchedEffect(enabled, videoId, window) { detectionJob.run() }
}

// Copies a centred region (10% of the window, at least 8 px per side) into an 8x8 bitmap
// and returns its highest pixel brightness together with a hash of the pixels.
suspend fun sampleCenterFrame(window: Window): FrameSample? {
    val view = window.peekDecorView() ?: return null
    val width = view.width
    val height = view.height
    // Example: a 1080x1920 view gives a 108x192 region at left 486, top 864. A view 5 px wide
    // still needs at least 8 px, which does not fit, so it yields null.
    val region = if (width > 0 && height > 0) {
        val regionWidth = (width * 0.1f).roundToInt().coerceAtLeast(8)
        val regionHeight = (height * 0.1f).roundToInt().coerceAtLeast(8)
        if (regionWidth <= width && regionHeight <= height) {
            val left = (width - regionWidth) / 2
            val top = (height - regionHeight) / 2
            CaptureRegion(left, top, regionWidth + left, regionHeight + top)
        } else {
            null
        }
    } else {
        null
    }
    if (region == null) {
        return null
    }
    val rect = Rect(region.left, region.top, region.right, region.bottom)
    // PixelCopy scales the region into this 8x8 bitmap, so the result is 64 pixels whatever the
    // region size.
    val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
    val copied = copyPixels(window, rect, bitmap)
    if (copied) {
        val pixels = IntArray(64)
        bitmap.getPixels(pixels, 0, 8, 0, 0, 8, 8)
        bitmap.recycle()
        val brightness = pixels.maxOf { pixelBrightness(it) }
        return FrameSample(brightness, pixels.contentHashCode())
    }
    bitmap.recycle()
    return null
}

/** PixelCopy of [rect] of [window] into [bitmap]; true once the copy succeeded. */
suspend fun copyPixels(window: Window, rect: Rect, bitmap: Bitmap): Boolean {
    return suspendCancellableCoroutine<Boolean> { continuation ->
        try {
            PixelCopy.request(
                window,
                rect,
                bitmap,
                { copyResult -> continuation.resume(copyResult == PixelCopy.SUCCESS) },
                Handler(Looper.getMainLooper()),
            )
        } catch (e: IllegalArgumentException) {
            // If PixelCopy.request throws because it rejects its arguments, the caller gets false
            // instead of the exception.
            continuation.resume(false)
        }
    }
}

fun edgeEffectDistance(effect: EdgeEffect): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return effect.distance
    }
    // Older EdgeEffect has no distance to report, so zero is returned.
    return 0.0f
}

fun edgeEffectPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return effect.onPullDistance(deltaDistance, displacement)
    }
    effect.onPull(deltaDistance, displacement)
    // Without onPullDistance nothing reports how much of the pull was consumed, so the whole delta
    // is returned as used.
    return deltaDistance
}
