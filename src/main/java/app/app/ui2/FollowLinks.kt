/*
 * Supplies the follow row: a glyph drawn as one rounded square, the handle read through the stored
 * preferences, and an opener that turns that handle into an Instagram profile URL. openFollowPage
 * takes the string that followHandle returns and tries the Instagram app before any other viewer.
 */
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.data.PrefsStore

/** The follow row's Instagram glyph, a placeholder: one solid rounded square in [tint] at [size]. */
@Composable
fun InstagramIcon(size: Dp, tint: Color) {
    Canvas(Modifier.size(size)) {
        // The corner radius is 28% of the drawing area's shorter side, so a 24dp square gets
        // corners of about 6.7dp; this.size is the canvas size, not the [size] parameter.
        drawRoundRect(color = tint, cornerRadius = CornerRadius(this.size.minDimension * 0.28f))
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
