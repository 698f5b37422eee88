/*
 * Picks the nudge from placement: 0 and 1 get the update nudge, and any other value gets the
 * store-review nudge with its own title and message. Taps go to a remembered NudgeActionHandler
 * and swipes to a remembered DismissNudgeAction. Both are given the same visible state, so either
 * can hide the banner.
 */
package app.search

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R
import app.data.EventTracker
import app.data.PrefsStore
import app.ui2.UpdateNudgeBlock as UpdateNudge

@Composable
internal fun AnimatedVisibilityScope.NudgeVisibilityContent(
    placement: Int,
    analytics: EventTracker,
    prefs: PrefsStore,
    context: Context,
    visible: MutableState<Boolean>
) {
    when (placement) {
        0,
        1 -> {
            val onTap = remember(analytics, prefs, context) {
                NudgeActionHandler(placement, analytics, prefs, context, visible)
            }
            val onDismiss = remember(analytics, prefs) {
                DismissNudgeAction(
                    placement,
                    analytics,
                    prefs,
                    visible
                )
            }
            // The message stays null only when the update channel is exactly "play", which leaves
            // UpdateNudge's own default text. Any other channel gets the generic update message.
            val isPlay = prefs.updateChannel == "play"
            val customMessage = if (isPlay) null else stringResource(R.string.update_nudge_message_generic)
            UpdateNudge(onTap = onTap, onSwipeDismiss = onDismiss, message = customMessage)
        }
        else -> {
            val onTap = remember(prefs, analytics, context) {
                // Passing 2 sends the handler to its store-review branch, because it treats any
                // value other than 0 and 1 that way.
                NudgeActionHandler(2, analytics, prefs, context, visible)
            }
            val onDismiss = remember(prefs, analytics) {
                DismissNudgeAction(prefs, analytics, visible)
            }
            UpdateNudge(
                onTap = onTap,
                onSwipeDismiss = onDismiss,
                title = stringResource(R.string.store_review_nudge_title),
                message = stringResource(R.string.store_review_nudge_message)
            )
        }
    }
}
