/*
 * Renders a reminder card for a Topic: a Box whose background layers depend on two flags, an
 * optional decorative circle at the top-end corner, and a padded column with either the topic's
 * icon or a placeholder above its title. The class takes its inputs in the constructor and is
 * drawn by calling it as a composable function, so every styling choice comes from those
 * constructor values and the Topic.
 */
package app.genre

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.Topic
import app.ui.compose.ReminderIcon
import com.google.android.gms.internal.play_billing.j2

/**
 * Holds the card's configuration: showIcon turns on every decorative layer, and animated has an
 * effect only when showIcon is also set.
 */
class ReminderCardContent(
    private val showIcon: Boolean,
    private val animated: Boolean,
    private val backgroundColor: Long,
    private val cardModel: Topic,
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .then(
                    if (showIcon) {
                        // A translucent gradient from primaryColor at 16% alpha to secondaryColor
                        // at 12% alpha, applied only when showIcon is set.
                        Modifier.background(
                            brush = Brush.linearGradient(
                                listOf(
                                    primaryColor.copy(alpha = 0.16f),
                                    secondaryColor.copy(alpha = 0.12f),
                                ),
                            ),
                        )
                    } else {
                        Modifier
                    },
                )
                .then(
                    if (showIcon && animated) {
                        // This comes after the gradient in the modifier chain, so the solid fill
                        // is painted over it. The Long is turned into Compose's packed color value
                        // bit for bit through toULong.
                        Modifier.background(Color(backgroundColor.toULong()), RectangleShape)
                    } else {
                        Modifier
                    },
                ),
        ) {
            // The circle is 72 dp across and is shifted 22 dp toward the end and 26 dp upward from
            // the top-end corner, so about a third of its width and of its height lies beyond the
            // card's edges.
            if (showIcon) {
                // Decorative circle pushed partly out of the top-end corner
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(72.dp)
                        .offset(22.dp, (-26).dp)
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    primaryColor.copy(alpha = 0.32f),
                                    secondaryColor.copy(alpha = 0.2f),
                                ),
                            ),
                            CircleShape,
                        ),
                )
            }
            Column(
                modifier = Modifier.padding(12.dp),
            ) {
                val iconUrl = cardModel.iconUrl
                // An icon URL wins whatever showIcon says. The placeholder appears only when there
                // is no URL and showIcon is set, so a card with neither shows the title alone.
                // Both variants reserve 8 dp below themselves.
                if (iconUrl != null) {
                    ReminderIcon(
                        iconUrl,
                        j2.f(Modifier.fillMaxWidth(1.0f).padding(bottom = 8.dp), 1.0f),
                    )
                } else if (showIcon) {
                    VideoPlaceholder(
                        modifier = Modifier.fillMaxWidth(1.0f).padding(bottom = 8.dp),
                    )
                }
                // Uses the topic's name when title is null, and is capped at two lines.
                Text(
                    text = cardModel.title ?: cardModel.name ?: "",
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                )
            }
        }
    }
}
