// PlayerTouchListener's clampHeight is the player page's bottom controls band, app.layout.bottomControlsBandPx (never
// taller than the view).
package app.util

import app.layout.bottomControlsBandPx

fun clampHeight(viewHeight: Int, density: Float, scale: Float, trackActive: Boolean, raised: Boolean): Float =
    bottomControlsBandPx(viewHeight.toFloat(), density, scale, trackActive, raised)
