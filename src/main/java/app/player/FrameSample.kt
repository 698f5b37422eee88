/*
 * Defines picture samples and capture bounds, and computes pixel luma from the colour bytes,
 * ignoring alpha.
 */
package app.player

/** One sample of the player picture: its brightest luma (0..255) and a hash of its pixels. */
data class FrameSample(val maxLuma: Int, val signature: Int)

/** The window region a picture sample is copied from, in window pixels. */
data class CaptureRegion(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** Luma (0..255) of an ARGB pixel, with the Rec. 601 weights. */
fun pixelBrightness(pixel: Int): Int {
    val r = (pixel shr 16) and 0xFF
    val g = (pixel shr 8) and 0xFF
    val b = pixel and 0xFF
    /**
     * The integer weights sum to 1000, so pure white gives 255 and black 0.
     */
    return (r * 299 + g * 587 + b * 114) / 1000
}
