/*
 * Draws or, for type 0, sets one property, depending on the integer type and active flag fixed at
 * construction; every branch returns db.d0_2.a. Both drawing branches read one packed value from
 * scope.d(), with the float bits of the horizontal extent in the upper 32 bits and the vertical
 * extent in the lower 32. Every packed offset or size they pass to r1.d_2 uses the same layout.
 * Fixed lengths in the last branch are multiples of scope.b(), so the illustration scales with it.
 */
package app.ui2

import r1.*
import p2.a
import p1.*
import app.theme.AppColors
import app.player.flipX

// type 0 sets a boolean semantics property; type 1 draws a bar and a triangle;
// any other type draws the framed background illustration.
class BackgroundDrawer(
    @JvmField val type: Int,
    @JvmField val active: Boolean,
) : sb.c_2 {
    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                val receiver = o as p2.k
                val key: p2.v_2 = p2.r_2.G
                key.a(receiver, active)
            }
            1 -> {
                val scope = o as r1.d_2
                val color = AppColors.accent
                // With a vertical extent of 100, the bar is 80 tall and barTop is (100 - 80) / 2 =
                // 10, which centres it vertically.
                val barHeight = Float.fromBits((scope.d() and 0xffffffffL).toInt()) * 0.8f
                val barTop = (Float.fromBits((scope.d() and 0xffffffffL).toInt()) - barHeight) / 2.0f
                // Both widths follow the horizontal extent: at 200, the bar is 30 wide and the gap
                // before the triangle is 20.
                val barWidth = Float.fromBits((scope.d() shr 32).toInt()) * 0.15f
                val barGap = Float.fromBits((scope.d() shr 32).toInt()) * 0.1f
                // Taking the smaller of the two flipX results keeps this the bar's left edge,
                // whichever way flipX orders 0 and barWidth.
                val barOffset =
                    (Math.min(flipX(active, scope, 0.0f), flipX(active, scope, barWidth)).toRawBits().toLong() shl 32) or
                        (barTop.toRawBits().toLong() and 0xffffffffL)
                // The low half is masked with 0xffffffffL because toLong() sign-extends the raw
                // bits, so a negative float would otherwise set every bit of the high half; the
                // high half needs no mask because shl 32 drops those bits.
                val barSize = (barWidth.toRawBits().toLong() shl 32) or (barHeight.toRawBits().toLong() and 0xffffffffL)
                // Both halves of the packed radius get the same value, 0.4 of the bar width, which
                // is 12 for a bar 30 wide.
                val cornerRadius = 0.4f * barWidth
                r1.d_2.n0(
                    scope,
                    color,
                    barOffset,
                    barSize,
                    (cornerRadius.toRawBits().toLong() shl 32) or (cornerRadius.toRawBits().toLong() and 0xffffffffL),
                    null,
                    240,
                )
                // The first point sits past the bar and gap at half the vertical extent, and the
                // other two sit at the far end at barTop and barTop + barHeight, so the shape
                // spans the bar's vertical band; 200 by 100 gives 50,50 then 200,10 and 200,90,
                // with x values passed through flipX.
                val triangleStart = flipX(active, scope, barWidth + barGap)
                val triangleEnd = flipX(active, scope, Float.fromBits((scope.d() shr 32).toInt()))
                val path = p1.k.a()
                path.f(triangleStart, Float.fromBits((scope.d() and 0xffffffffL).toInt()) / 2.0f)
                path.e(triangleEnd, barTop)
                path.e(triangleEnd, barTop + barHeight)
                path.b()
                // The same path is passed twice with the same colour, first with null and then
                // with an r1.h_2 built from strokeWidth, which is 0.07 of the horizontal extent.
                r1.d_2.f(scope, path, color, null, 60)
                val strokeWidth = Float.fromBits((scope.d() shr 32).toInt()) * 0.07f
                r1.d_2.f(scope, path, color, r1.h_2(strokeWidth, 0.0f, 1, 1, null, 18), 52)
            }
            else -> {
                val scope = o as r1.d_2
                val scale_dpi = scope.b()
                val val_float_1 = Float.fromBits((scope.d() shr 32).toInt())
                val val_float_2 = Float.fromBits((scope.d() and 0xffffffffL).toInt())
                val centre_hor = val_float_1 / 2.0f
                val centre_vert = val_float_2 / 2.0f
                val `bg cache paint` = p1.k0_2.c(1077125631)
                val `panel bg cache paint` = p1.k0_2.c(1442829371)
                val `photo block cache paint` = p1.k0_2.c(1437682687)
                val `postcard bg cache paint` = p1.k0_2.c(1442810906)
                val `face bg cache paint` = p1.k0_2.c(1442786645)
                val `postcard poly cache paint` = p1.k0_2.c(1140850688)
                val cloud = p1.k0_2.e(3425619057L)
                // cloud_w is capped at 55 percent of the horizontal extent: at scale 2 on an area
                // 600 wide, min(760, 330) gives 330, placed flush right at 270.
                val cloud_w = Math.min(380.0f * scale_dpi, 0.55f * val_float_1)
                val art_h = 64.0f * scale_dpi
                val art_y = val_float_2 - art_h
                val cloud_left = (val_float_1 - cloud_w).toRawBits().toLong()
                // The vertical offset is masked and OR-ed with the shifted horizontal offset; the
                // order of the two halves in the expression does not change the result, and later
                // calls write it either way.
                r1.d_2.p0(
                    scope, `postcard poly cache paint`,
                    (art_y.toRawBits().toLong() and 0xffffffffL) or (cloud_left shl 32),
                    (cloud_w.toRawBits().toLong() shl 32) or (art_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                val block_w = 96.0f * scale_dpi
                r1.d_2.p0(
                    scope, `postcard poly cache paint`,
                    (0.0f.toRawBits().toLong() shl 32) or (art_y.toRawBits().toLong() and 0xffffffffL),
                    (block_w.toRawBits().toLong() shl 32) or (art_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                // top_w is clamped at zero: at scale 2, an area 300 wide gives 300 - 360 = -60,
                // which is passed on as 0.
                val top_w = val_float_1 - 180.0f * scale_dpi
                val top_h = 60.0f * scale_dpi
                r1.d_2.p0(
                    scope, `postcard poly cache paint`,
                    (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                    ((if (top_w < 0.0f) 0.0f else top_w).toRawBits().toLong() shl 32) or
                        (top_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                r1.d_2.p0(
                    scope, `bg cache paint`,
                    (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                    (val_float_1.toRawBits().toLong() shl 32) or (art_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                val bottom_h = 44.0f * scale_dpi
                r1.d_2.p0(
                    scope, `bg cache paint`,
                    ((val_float_2 - bottom_h).toRawBits().toLong() and 0xffffffffL) or
                        (0.0f.toRawBits().toLong() shl 32),
                    (val_float_1.toRawBits().toLong() shl 32) or (bottom_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                // inner_r is also used by the ring drawn further down, whose radius is the mean of
                // inner_r and outer_r, 34 times the scale.
                val inner_r = 28.0f * scale_dpi
                r1.d_2.t0(
                    scope, `bg cache paint`, inner_r,
                    (centre_hor.toRawBits().toLong() shl 32) or (centre_vert.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 120,
                )
                val photo_w = 76.0f * scale_dpi
                r1.d_2.p0(
                    scope, `photo block cache paint`,
                    ((val_float_1 - photo_w).toRawBits().toLong() shl 32) or
                        (0.0f.toRawBits().toLong() and 0xffffffffL),
                    (photo_w.toRawBits().toLong() shl 32) or (art_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                // panel_x is the inset on both sides, so the width is the horizontal extent minus
                // twice 22 times the scale.
                val panel_x = 22.0f * scale_dpi
                val panel_offset = (panel_x.toRawBits().toLong() shl 32) or
                    ((val_float_2 - 82.0f * scale_dpi).toRawBits().toLong() and 0xffffffffL)
                val panel_h = 38.0f * scale_dpi
                r1.d_2.p0(
                    scope, `panel bg cache paint`, panel_offset,
                    ((val_float_1 - 2 * panel_x).toRawBits().toLong() shl 32) or
                        (panel_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                val postcard_h = 72.0f * scale_dpi
                r1.d_2.p0(
                    scope, `postcard bg cache paint`,
                    (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                    (block_w.toRawBits().toLong() shl 32) or (postcard_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                // This repeats the previous postcard rectangle's origin but is 228 wide, and it
                // passes an r1.h_2 of 1.5 times the scale with 104 instead of 120.
                r1.d_2.p0(
                    scope, `postcard bg cache paint`,
                    (0.0f.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32),
                    ((228.0f * scale_dpi).toRawBits().toLong() shl 32) or
                        (postcard_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f,
                    r1.h_2(1.5f * scale_dpi, 0.0f, 0, 0, null, 30), 0, 104,
                )
                val face_h = 42.0f * scale_dpi
                r1.d_2.p0(
                    scope, `face bg cache paint`,
                    (0.0f.toRawBits().toLong() shl 32) or
                        ((val_float_2 - 128.0f * scale_dpi).toRawBits().toLong() and 0xffffffffL),
                    ((132.0f * scale_dpi).toRawBits().toLong() shl 32) or (face_h.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                val outer_r = 40.0f * scale_dpi
                r1.d_2.t0(
                    scope, `face bg cache paint`,
                    (inner_r + outer_r) / 2.0f,
                    (centre_vert.toRawBits().toLong() and 0xffffffffL) or (centre_hor.toRawBits().toLong() shl 32),
                    0.0f,
                    r1.h_2(12.0f * scale_dpi, 0.0f, 0, 0, null, 30), 104,
                )
                // Only when active is false are two extra rectangles added beside the centre, each
                // panel_h wide and outer_r tall and starting face_h above it; at scale 1 with
                // centre 180,300, they start at x 104 and 218, y 258.
                if (!active) {
                    for (sign in intArrayOf(-1, 1)) {
                        val ax = if (sign < 0) {
                            centre_hor - photo_w
                        } else {
                            centre_hor + panel_h
                        }
                        val ay = centre_vert - face_h
                        r1.d_2.p0(
                            scope, `face bg cache paint`,
                            (ax.toRawBits().toLong() shl 32) or (ay.toRawBits().toLong() and 0xffffffffL),
                            (panel_h.toRawBits().toLong() shl 32) or (outer_r.toRawBits().toLong() and 0xffffffffL),
                            0.0f, null, 0, 120,
                        )
                    }
                }
                // This strip starts at top_h, just under the top rectangle, and is 230 by 14 times
                // the scale.
                r1.d_2.p0(
                    scope, `face bg cache paint`,
                    (0.0f.toRawBits().toLong() shl 32) or (top_h.toRawBits().toLong() and 0xffffffffL),
                    ((230.0f * scale_dpi).toRawBits().toLong() shl 32) or
                        ((14.0f * scale_dpi).toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 0, 120,
                )
                // The two cloud circles mirror each other: each sits 110 times the scale in from
                // its side, and both are at the same height.
                val cloud_y = val_float_2 - 139.0f * scale_dpi
                val cloud_r = 5.0f * scale_dpi
                val cloud_x = 110.0f * scale_dpi
                r1.d_2.t0(
                    scope, cloud, cloud_r,
                    (cloud_x.toRawBits().toLong() shl 32) or (cloud_y.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 120,
                )
                r1.d_2.t0(
                    scope, cloud, cloud_r,
                    ((val_float_1 - cloud_x).toRawBits().toLong() shl 32) or
                        (cloud_y.toRawBits().toLong() and 0xffffffffL),
                    0.0f, null, 120,
                )
            }
        }
        return db.d0_2.a
    }
}
