/*
 * Renders a dark translucent pill while an earlier cast session is being rejoined. It holds a TV
 * icon, a spinner, a one-line status text and a close button that ends the attempt. The session
 * manager itself arrives as onCancel, and onRejoinCanceled is called on it. The device name is
 * read from a State, so the label recomposes when that name changes.
 */
package app.cast2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R

/** "Rejoining <device>…" row with a spinner and a Cancel button; [compact] shrinks the sizes.
 *  Cancel routes through [CastSessionManager2.onRejoinCanceled]. */
@Composable
fun CastRejoiningContent(
    compact: Boolean,
    onCancel: CastSessionManager2,
    deviceName: State<String?>,
) {
    // Clipping to CircleShape before drawing the background gives fully rounded ends. Padding is
    // only at the start because the cancel box supplies its own space at the end.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.72f))
            .padding(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            TvIcon,
            contentDescription = null,
            modifier = Modifier.size(if (compact) 13.dp else 16.dp),
            tint = Color.White,
        )
        Spacer(modifier = Modifier.width(6.dp))
        CircularProgressIndicator(
            modifier = Modifier.size(if (compact) 10.dp else 12.dp),
            color = Color.White,
            strokeWidth = 1.5.dp,
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Falls back to "TV" while the name is null. weight(1f) gives the text only the width left
        // after the fixed-size items, so a long name is ellipsized rather than squeezing out the
        // cancel button.
        Text(
            text = stringResource(R.string.cast_rejoining_to, deviceName.value ?: "TV"),
            color = Color.White,
            fontSize = if (compact) 11.sp else 13.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        // The 30 or 36dp box gives a tap target larger than the 13 or 16dp icon. Role.Button marks
        // it as a button for accessibility, and its label comes from the icon's content
        // description.
        Box(
            modifier = Modifier
                .size(if (compact) 30.dp else 36.dp)
                .clickable(role = Role.Button) { onCancel.onRejoinCanceled() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Default.Close,
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier.size(if (compact) 13.dp else 16.dp),
                tint = Color.White,
            )
        }
    }
}
