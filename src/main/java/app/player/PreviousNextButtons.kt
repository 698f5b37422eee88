/*
 * Lays out the player's skip controls as one centred row. The row holds two 48 dp action buttons
 * with a spacer of the caller's width between them, and each button is enabled only by its own
 * flag.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R

/**
 * The player's previous and next buttons, [gap] apart (the width of what sits between them): each is the overlay's
 * round action button, dimmed and not clickable when there is no video on its side.
 */
@Composable
fun PreviousNextButtons(
    gap: Dp,
    hasPrevious: Boolean,
    hasNext: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth with a centred arrangement keeps the pair centred as a group, however wide the
    // row is, and the buttons themselves never stretch.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        drawActionButton(enabled = hasPrevious, onClick = onPrevious, size = 48.dp) {
            // The content description comes from string resources, so screen readers get a
            // localized label.
            Icon(Icons.Filled.SkipPrevious, contentDescription = stringResource(R.string.previous_video))
        }
        // For example, a 64 dp gap puts the buttons' facing edges 64 dp apart, for 160 dp across
        // the pair.
        Spacer(Modifier.width(gap))
        drawActionButton(enabled = hasNext, onClick = onNext, size = 48.dp) {
            Icon(Icons.Filled.SkipNext, contentDescription = stringResource(R.string.next_video))
        }
    }
}
