package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import app.data.PrefsStore

/**
 * The follow row's Instagram glyph (the handle it opens is an Instagram one), drawn in [tint] at
 * [size]: a rounded square, the lens circle and the flash dot.
 */
@Composable
fun InstagramIcon(size: Dp, tint: Color) {
    Canvas(Modifier.size(size)) {
        val side = this.size.minDimension
        val stroke = side * 0.1f
        val inset = stroke / 2
        drawRoundRect(
            color = tint,
            topLeft = Offset(inset, inset),
            size = Size(side - stroke, side - stroke),
            cornerRadius = CornerRadius(side * 0.28f),
            style = Stroke(width = stroke),
        )
        drawCircle(color = tint, radius = side * 0.22f, center = Offset(side / 2, side / 2), style = Stroke(width = stroke))
        drawCircle(color = tint, radius = side * 0.06f, center = Offset(side * 0.76f, side * 0.24f))
    }
}

/** The handle the follow row shows and opens: the app's Instagram handle for its languages and region. */
fun followHandle(prefs: PrefsStore): String = ParentPinGate.resolveHandleDomain(prefs)

/**
 * Opens [handle]'s Instagram page: in the Instagram app first; if it is not installed, the same URL
 * opens in any handler, and a failure there is swallowed.
 */
fun openFollowPage(context: Context, handle: String) {
    val url = Uri.parse("https://instagram.com/" + handle)
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, url).setPackage("com.instagram.android"))
    } catch (e: ActivityNotFoundException) {
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, url)) }
    }
}
