/*
 * Defines player-bar sizing values derived from shared blur and padding constants, small readers
 * that turn Compose state holders into plain values, and the cinema-mode lock chip. The chip wraps
 * a tinted lock icon in a Box that turns pointer gestures into the caller's tap and long-press
 * callbacks, with the accessible label on the Box.
 */
@file:JvmName("NowPlayingBarKt")
@file:JvmMultifileClass

package app.player

import android.os.SystemClock
import android.webkit.WebView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cast2.CastSessionManager2
import app.data.EventTracker
import com.synerel.bombom.R
import e3.a
import e3.l_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlin.math.floor
import org.json.JSONObject
import app.player.GenerationToken

val PlayerPadding = 4.dp
/**
 * Both pairs share the blur alpha as their first element; their second elements are the first and
 * second gradient alphas, in that order.
 */
val barAlphas = listOf(
    PlayerBarBlurAlpha to PlayerBarLiquidGradientAlpha.first,
    PlayerBarBlurAlpha to PlayerBarLiquidGradientAlpha.second,
)

val barWidthDp = PlayerBarBlurRadius

val chipSpacing = PlayerBarBlurAlpha - PlayerBarContentPadding

/**
 * Reading the value here counts as a snapshot read by whatever scope calls this, so a composable
 * that uses it recomposes when the state changes.
 */
fun readBoolean(state: State<Boolean>): Boolean = state.value

fun readInt(state: MutableIntState): Int = state.intValue

/** Cinema mode's lock chip: a tinted icon that reacts to taps and long presses. */
@Composable
fun CinemaModeLockChip(
    modifier: Modifier,
    color: Color,
    size: Dp,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
) {
    // Resolved during composition so the label follows the current locale and configuration.
    val label = stringResource(R.string.cinema_mode_lock_chip)
    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // A press held past the long-press timeout calls onLongPress instead of onTap, so
                // a single gesture never fires both.
                detectTapGestures(
                    onTap = { onTap() },
                    onLongPress = { onLongPress() },
                )
            }
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        // Null here because the Box already carries the label, so accessibility services announce
        // the chip once.
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = color,
        )
    }
}

fun readMutableBoolean(state: MutableState<Boolean>): Boolean = state.value

/**
 * Returns the Long field a of the state's current value.
 */
fun readPacked(state: MutableState<l_2>): Long = state.value.a
