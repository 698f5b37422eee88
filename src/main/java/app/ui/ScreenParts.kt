/*
 * Shared bits of screen UI: a close button that passes taps to its caller, a white bold handle
 * label for shared cards, and two helpers that size a list's bottom padding from the
 * navigation-bar inset. bottomContentPadding builds on bottomInsetPadding with a fixed margin.
 * Both read the inset during composition, so they can only be called from composable code.
 */
package app.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette

/** The "✕" button at the end of a screen's title row; a tap calls [onClick]. */
@Composable
fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) { Text("\u2715", color = Palette.ink, fontSize = 18.sp) }
}

/** The navigation bar's height plus [extra], for the bottom padding of a list that runs under it. */
@Composable
fun bottomInsetPadding(extra: Dp): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + extra

/** The app's Instagram handle ([handle], "@name") at the foot of a shared card. */
@Composable
fun InstagramHandleTag(handle: String) {
    Text(handle, color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp, fontWeight = FontWeight.Bold)
}

/** The bottom padding of a screen's list: the navigation bar's height and a margin below the last row. */
@Composable
fun bottomContentPadding(): Dp = bottomInsetPadding(24.dp)
