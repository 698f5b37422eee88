/*
 * Draws a tiled pattern background into a draw area, then draws the pattern's items, with both
 * layers moved by one packed offset. The caller supplies the packed tile value, a density holder,
 * the node settings and an Android context. invoke takes the draw area and draws the base through
 * PatternPainter. When the style's tile scale is positive, it fills an enlarged rectangle with a
 * repeating bitmap shader, and it then draws each item of the style. Paints are borrowed from a
 * shared pool and reset and released after each fill. Every canvas translation is undone in a
 * finally block, so later drawing is not shifted.
 */
package app.cast.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import drawing.DrawArea
import geometry.Offsets
import geometry.Sizes
import kotlin.jvm.internal.Ref
import kotlin.math.max
import patterns.PatternPainter
import shapes.RectFactory
import support.NodeCallback
import transform.CanvasTransform

/**
 * Kind 0 of BackgroundPatternDrawer, moved out of it: the haze library's (dev.chrisbanes.haze, not served
 * here) noise-pattern drawing of its effect node, decompiled against names for Compose's drawing API. No app
 * code builds this kind; kind 1, the app's foreground observer, stays in BackgroundPatternDrawer.kt.
 */
class BackgroundPatternDrawer : (Any?) -> Any? {
    /**
     * Only 0 is ever set, by the sole constructor.
     */
    val kind: Int
    /**
     * Packed pair of floats: its sign-flipped copy is the canvas shift, and the raw value sizes
     * the fill and is passed to each item.
     */
    val tileSize: Long
    val density: Any
    val settings: Any
    val context: Any

    /**
     * density, settings and context are kept as Any and cast back in invoke, so these parameter
     * types must match those casts.
     */
    constructor(tileSize: Long, density: Ref.FloatRef, settings: OffsetLambda, context: Context) {
        this.kind = 0
        this.tileSize = tileSize
        this.density = density
        this.settings = settings
        this.context = context
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val density = this.density as Ref.FloatRef
                val settings = this.settings as OffsetLambda
                val context = this.context as Context
                val draw = p1 as DrawArea
                // tileSize packs two floats, x in the high 32 bits and y in the low 32, as raw
                // IEEE bits.
                val packedValue = tileSize
                // flips the sign bits of both packed coordinates
                val packedValue2 = packedValue xor 0x8000000080000000uL.toLong()
                // For x = 4 and y = -2 in tileSize, packedValue2 holds -4 and 2.
                val graphicsLayer = draw.size()
                val calculatedOffset = Sizes.scale(density.element, graphicsLayer)
                val style = settings.node
                PatternPainter.drawBase(draw, packedValue2, calculatedOffset, style.pattern != null, NodeCallback(2, settings))
                val drawSize = draw.size()
                // Negative coordinates are clamped to 0, so the drawn area only grows, never
                // shrinks, from drawSize.
                val offsetX = max(java.lang.Float.intBitsToFloat((packedValue shr 32).toInt()), 0.0f)
                val factor = 2.0f
                // Only y is doubled here; x is doubled when right is computed, so both extents
                // grow by twice their clamped offset.
                val offsetY = max(java.lang.Float.intBitsToFloat((packedValue and 0xffffffffL).toInt()), 0.0f) * factor
                // Both extents gain twice the offset, e.g. width 100 with x 4 gives right 108.
                val right = java.lang.Float.intBitsToFloat((drawSize shr 32).toInt()) + offsetX * factor
                // For height 50 and y 3, bottom is 56; a negative y leaves it at 50.
                val bottom = java.lang.Float.intBitsToFloat((drawSize and 0xffffffffL).toInt()) + offsetY
                // Repacks (right, bottom) with the same high/low layout as the input.
                val packedValue3 = (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL) or
                    (java.lang.Float.floatToRawIntBits(right).toLong() shl 32)
                // The same value both gates the fill and is the id given to PatternBitmaps.load to
                // pick the bitmap.
                val resId = PatternNodes.tileScale(style)
                // A tile scale of 0 or less skips the bitmap fill but still draws the items below.
                if (resId > 0.0f) {
                    // both coordinates finite and not the zero offset: shift the canvas while drawing
                    if (((((packedValue2 and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and 0x8000000080000000uL.toLong()) == 0L &&
                        !Offsets.equal(packedValue2, 0L)
                    ) {
                        val shiftX = java.lang.Float.intBitsToFloat((packedValue2 shr 32).toInt())
                        val shiftY = java.lang.Float.intBitsToFloat((packedValue2 and 0xffffffffL).toInt())
                        (draw.drawContext().transform as CanvasTransform).translate(shiftX, shiftY)
                        // Undoing the translation in finally means a failing bitmap load or draw
                        // never leaves the canvas shifted for later drawing.
                        try {
                            val cachedPaint = PaintPool.cache
                            // The paint is borrowed from the shared pool and must go back to it;
                            // reset in finally returns the Paint to its defaults before the next
                            // borrower gets it.
                            val paintAccessor = PaintPool.obtain(cachedPaint)
                            val graphicsPaint: Paint = paintAccessor.paint
                            try {
                                graphicsPaint.setAntiAlias(true)
                                val bitmap: Bitmap = PatternBitmaps.load(context, resId)
                                // REPEAT on both axes tiles the bitmap across the whole rectangle,
                                // however much larger than the bitmap it is.
                                paintAccessor.setShader(BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT))
                                paintAccessor.setMode(9)
                                val canvas = draw.drawContext().canvas()
                                // The rectangle starts at the local origin, which is the shifted
                                // origin when the canvas was translated, and takes the enlarged
                                // size from packedValue3.
                                val bounds = RectFactory.fromOffsetAndSize(0L, packedValue3)
                                canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paintAccessor)
                            } finally {
                                graphicsPaint.reset()
                                cachedPaint.release(paintAccessor)
                            }
                        } finally {
                            (draw.drawContext().transform as CanvasTransform).translate(-shiftX, -shiftY)
                        }
                    } else {
                        // Same fill without translation, used when the offset is zero or not
                        // finite.
                        val cachedPaint = PaintPool.cache
                        val paintAccessor = PaintPool.obtain(cachedPaint)
                        val graphicsPaint: Paint = paintAccessor.paint
                        try {
                            graphicsPaint.setAntiAlias(true)
                            val bitmap: Bitmap = PatternBitmaps.load(context, resId)
                            paintAccessor.setShader(BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT))
                            paintAccessor.setMode(9)
                            val canvas = draw.drawContext().canvas()
                            val bounds = RectFactory.fromOffsetAndSize(0L, packedValue3)
                            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paintAccessor)
                        } finally {
                            graphicsPaint.reset()
                            cachedPaint.release(paintAccessor)
                        }
                    }
                }

                // Items get the same shift rule as the bitmap fill, so both layers stay aligned.
                if (((((packedValue2 and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and 0x8000000080000000uL.toLong()) == 0L &&
                    !Offsets.equal(packedValue2, 0L)
                ) {
                    val shiftX = java.lang.Float.intBitsToFloat((packedValue2 shr 32).toInt())
                    val shiftY = java.lang.Float.intBitsToFloat((packedValue2 and 0xffffffffL).toInt())
                    (draw.drawContext().transform as CanvasTransform).translate(shiftX, shiftY)
                    try {
                        for (item in PatternNodes.items(style)) {
                            // Each item receives the raw tile value and the enlarged size, not the
                            // sign-flipped shift.
                            PatternPainter.drawItem(draw, item, style, packedValue, packedValue3)
                        }
                    } finally {
                        (draw.drawContext().transform as CanvasTransform).translate(-shiftX, -shiftY)
                    }
                } else {
                    for (item in PatternNodes.items(style)) {
                        PatternPainter.drawItem(draw, item, style, packedValue, packedValue3)
                    }
                }
                // The result is always Unit.
                return Unit
            }
        }
        return Unit
    }
}
