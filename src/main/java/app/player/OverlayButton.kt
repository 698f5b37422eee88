/*
 * Draws the full-screen player's overlay controls: an icon-only lock that tells a tap from a long
 * press, and a text button on a translucent dark backdrop. The two shared size values are
 * top-level and can be read by other overlay code.
 */
package app.player

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R

/** The size of the full-screen player's overlay buttons (ZoomButtonOverlay). */
val OverlayButtonWidth: Dp = 44.dp
/**
 * Here only OverlayLabelButton reads this height; the lock button takes its size from the modifier
 * it is given.
 */
val OverlayButtonHeight: Dp = 36.dp

/** The full-screen player's cinema lock: its [onClick] locks, and a long press runs [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OverlayButton(modifier: Modifier, tint: Color, iconSize: Dp, onLongClick: () -> Unit, onClick: () -> Any?) {
    // onClick's result is dropped inside a Unit lambda, because combinedClickable expects an
    // action that returns Unit while onClick may return anything.
    Box(modifier.combinedClickable(onLongClick = onLongClick, onClick = { onClick() }), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Lock, stringResource(R.string.cinema_mode_lock_button), Modifier.size(iconSize), tint = tint)
    }
}

/** A labelled button of the full-screen player's overlay, on the overlay buttons' backdrop. */
@Composable
fun OverlayLabelButton(label: String, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // rounded 8 dp corners.
    Box(
        Modifier.height(OverlayButtonHeight).clip(RoundedCornerShape(8.dp)).background(Color.Black.copy(alpha = 0.68f))
            .clickable(onClick = onClick).padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) { Text(label, color = Color.White, fontSize = 13.sp) }
}
