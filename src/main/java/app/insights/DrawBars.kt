package app.insights

import r1.*
import p1.s_2
import r1.d_2
import app.theme.Palette

internal class DrawBars(
    private val maxMinutes: Int,
    private val values: List<Int>
) : (d_2) -> Unit {
    // Draws a faint horizontal guide line across the canvas at each value's height
    override fun invoke(drawScope: d_2) {
        for (value in values) {
            // The low 32 bits of the packed size hold the height as float bits.
            val canvasHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
            // A value of 0 lands at the bottom and maxMinutes at the top; with height 200 and
            // maxMinutes 120, a value of 60 gives y 100. A maxMinutes of 0 yields an infinite or
            // NaN y.
            val lineY = (1.0f - value.toFloat() / maxMinutes) * canvasHeight
            val lineColor = s_2.c(0.16f, Palette.muted.value.toLong())
            // Offsets are packed as x in the high 32 bits and y in the low 32 bits
            val start = (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
            // The high 32 bits of the packed size hold the width; the line runs from x 0 to the
            // full width at the same y.
            val canvasWidth = Float.fromBits((drawScope.d() shr 32).toInt()).toRawBits().toLong()
            d_2.l(
                drawScope,
                lineColor,
                start,
                (lineY.toRawBits().toLong() and 0xffffffffL) or (canvasWidth shl 32),
                drawScope.A(1f),
                null,
                496
            )
        }
        return
    }
}
