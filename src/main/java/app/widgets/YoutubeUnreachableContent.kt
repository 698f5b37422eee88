/*
 * Emits the unreachable cover's widgets directly, with no container of its own, so the caller's
 * layout arranges them. They are a centred white message, a 14 dp gap, a Try again button and a
 * white fallback text button.
 */
package app.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R

/** The cover's text when YouTube can't be reached: the message, Try again (off while a retry runs) and the fallback. */
@Composable
fun YoutubeUnreachableContent(isRetrying: Boolean, onRetry: () -> Unit, onFallback: () -> Unit) {
    Text(stringResource(R.string.video_service_unreachable_message), color = Color.White, textAlign = TextAlign.Center)
    Spacer(Modifier.height(14.dp))
    // A disabled Button ignores taps, so onRetry cannot be called again while isRetrying is true.
    Button(onRetry, enabled = !isRetrying) { Text(stringResource(R.string.embed_blocked_retry)) }
    TextButton(onFallback) { Text(stringResource(R.string.youtube_unreachable_fallback), color = Color.White) }
}
