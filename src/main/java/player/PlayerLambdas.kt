/*
 * Wraps one icon composable in a ComposableLambda at object init, so every caller shares that
 * single instance and its fixed key.
 */
package player

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.player.PlayerIcons

/** The player's shared composable lambdas, built once. */
object PlayerLambdas {
    /**
     * With contentDescription null, the icon has no spoken label of its own.
     */
    private val noticeMark: @Composable () -> Unit = { Icon(PlayerIcons.notice, contentDescription = null) }

    /** The notice mark inside the player's notice button (PlaybackNotice). */
    @JvmField
    val playerLambda: ComposableLambda = composableLambdaInstance(-1316843209, false, noticeMark)
}
