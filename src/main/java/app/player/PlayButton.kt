/*
 * Adds a play icon button to the shared NowPlayingBarKt class; its only action is the caller's
 * onClick, and its description is the player-expand string.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R

/** A play button that opens the player (the favourites' play, FavoritesActionHandler's last kind). */
@Composable
fun PlayButton(onClick: () -> Unit) {
    IconButton(onClick) { Icon(Icons.Filled.PlayArrow, stringResource(R.string.player_expand)) }
}
