/*
 * Computes the bottom control band's height in pixels from density and page scale.
 */
package app.layout

/**
 * Height in px of the band at the bottom of the player page that holds the page's own controls,
 * as PlayerTouchListener lays out its zones: 124dp (controls up to 44dp, the scrubber up to 82dp,
 * the lower buttons 92..124dp from the bottom), or 90dp while the track layout is active, lifted
 * by 4% of the view height when [raised]. The dp sizes scale with the page's [scale] (1 when it is
 * not positive), and the band never exceeds [viewHeight].
 */
fun bottomControlsBandPx(viewHeight: Float, density: Float, scale: Float, trackActive: Boolean, raised: Boolean): Float {
    // For example, density 2 with scale 0 (treated as 1) gives 124dp × 2 = 248px, which is cut to
    // 200 in a 200px view.
    val pageScale = if (scale > 0f) scale else 1f
    val band = if (trackActive) {
        // With the track layout at density 2, 90dp gives 180px, plus 40px when raised in a 1000px
        // view.
        90f * density * pageScale + (if (raised) 0.04f * viewHeight else 0f)
    } else {
        124f * density * pageScale
    }
    return band.coerceAtMost(viewHeight)
}
