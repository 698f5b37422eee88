/*
 * Shows a cast banner row inside an animated-visibility scope: a progress overlay wired to a click
 * listener, then the video's title and, when present, its subtitle. The class is called with a
 * scope, a Composer and change flags. It builds its UI as a composable lambda and runs that lambda
 * with the same composer and flags. The activity, index and four boolean states are used only to
 * build the click listener, which is remembered across recompositions.
 */
package app.player

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.Video

/**
 * The padding values are in dp and get fixed offsets added. For example, sidePadding 8 gives a 22
 * dp start inset, and endPadding 4 gives a 20 dp end inset.
 */
internal class AnimatedCastBanner(
    private val sidePadding: Float,
    private val endPadding: Float,
    private val activity: Activity,
    private val index: Int,
    private val firstState: MutableState<Boolean>,
    private val secondState: MutableState<Boolean>,
    private val thirdState: MutableState<Boolean>,
    private val fourthState: MutableState<Boolean>,
    private val videoInfo: Video
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The UI is held in a lambda rather than emitted directly, so that it can be run with the
        // Composer and change flags passed to invoke.
        val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = (sidePadding + 14).dp, top = 2.dp, end = (endPadding + 16).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The key is only activity and index. If new state objects or a new video arrive
                // while both keys stay the same, the earlier listener is kept along with the state
                // objects it was given.
                val onClick = remember(activity, index) {
                    CastingBlockListener(index, firstState, secondState, thirdState, fourthState, activity)
                }
                ProgressOverlay(onClick)
                // The weight gives the text column all the width left after the overlay and the 12
                // dp gap, so long titles are cut with an ellipsis instead of pushing the row
                // wider.
                Column(modifier = Modifier.weight(1f, fill = true)) {
                    // A null title is drawn as an empty line, which keeps the row's height steady.
                    Text(
                        text = videoInfo.title ?: "",
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The value is copied to a local so the null check smart-casts it. With no
                    // subtitle the banner is one line shorter.
                    val subtitle = videoInfo.subtitle
                    if (subtitle != null) {
                        Text(
                            subtitle,
                            color = Color.White.copy(alpha = 0.7f),
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        }
        // Running the lambda with the caller's composer puts its content in the current
        // composition, not in a new one.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
