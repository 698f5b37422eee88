/*
 * Handles a tap on a nudge banner, choosing the action by placement. For the two update placements
 * it records the tap with a home or parent label, marks the update nudge as prompted and opens the
 * update links. For any other placement it snoozes the store-review nudge, records the tap with
 * the review channel and opens the review links. Every branch sets the shared visible state to
 * false.
 */
package app.search

import android.content.Context
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ReviewNudgeRules
import app.ui2.nudgeAnalyticsParams
import app.ui2.openFirstUrl as openStoreLink
import androidx.compose.runtime.MutableState

// placement: 0 = home screen update nudge, 1 = parent screen update nudge, otherwise store review nudge
internal class NudgeActionHandler(
    private val placement: Int,
    private val analytics: EventTracker,
    private val prefs: PrefsStore,
    private val context: Context,
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (placement) {
            0 -> {
                analytics.track("update_nudge_tapped", prefs.nudgeAnalyticsParams("home"))
                prefs.markUpdateNudgePrompted()
                visible.value = false
                // Both the app link and the web link are read from prefs and handed to
                // openFirstUrl.
                openStoreLink(
                    context,
                    prefs.updateDownloadUrl,
                    prefs.updateDownloadWebUrl
                )
            }
            1 -> {
                analytics.track("update_nudge_tapped", prefs.nudgeAnalyticsParams("parent"))
                prefs.markUpdateNudgePrompted()
                openStoreLink(
                    context,
                    prefs.updateDownloadUrl,
                    prefs.updateDownloadWebUrl
                )
                visible.value = false
            }
            else -> {
                // snooze the review nudge for a year
                prefs.extendStoreReviewSnooze(System.currentTimeMillis() + 31536000000L)
                // A separate review-prompt snooze is also set, to thirty days from now, next to
                // the year-long extension above.
                prefs.reviewPromptSnoozedUntil = ReviewNudgeRules.daysFromNow(30)
                analytics.track("store_review_nudge_tapped", mapOf("channel" to prefs.storeReviewChannel))
                openStoreLink(
                    context,
                    prefs.storeReviewUrl,
                    prefs.storeReviewWebUrl
                )
                visible.value = false
            }
        }
    }
}
