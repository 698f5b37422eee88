/*
 * Gathers the feedback form's and the support screen's actions: sending feedback in a coroutine
 * with busy, sent and failed flags, plus the store-review offer's card, its shown event and its
 * tap. A tap on the offer snoozes both review asks before opening the page, so the snoozes are
 * stored even if no page opens. The two values at the top are aliases of the review sheet's style,
 * reused by the feedback form.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ReviewNudgeRules
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.Palette as AppColors

/** The feedback form's (FeedbackScreen) text style and sent colour: the review sheet's. */
val FeedbackFieldTextStyle = FeedbackInputStyle
val FeedbackSuccessColor = FeedbackSentColor

/**
 * Sends the feedback form: its star [rating], [message] and optional [contact] reach `api/support/feedback`; [busy]
 * while it goes, then [sent], or [failed] when the backend did not take it.
 */
fun submitFeedback(
    scope: CoroutineScope, busy: MutableState<Boolean>, failed: MutableState<Boolean>, api: ApiClient, prefs: PrefsStore,
    rating: MutableIntState, message: MutableState<String>, contact: MutableState<String>, sent: MutableState<Boolean>,
) {
    // Busy is set and any earlier failure cleared before the launch, so the form shows the new
    // attempt at once; the message and contact are read and trimmed when the coroutine runs, not
    // when this is called.
    busy.value = true
    failed.value = false
    scope.launch {
        // A false result marks failed and leaves sent untouched, so the form stays open to be sent
        // again.
        val delivered = api.sendFeedback(prefs, message.value.trim(), contact.value.trim(), rating.intValue)
        busy.value = false
        if (delivered) sent.value = true else failed.value = true
    }
}

/** The store-review offer after five stars were sent: a card naming the store ([storeName]) that [onClick] opens. */
@Composable
fun StoreReviewPrompt(storeName: String, onClick: () -> Unit) {
    // The whole card is the click target; clip comes before background, so the tint follows the
    // rounded corners.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(AppColors.Accent.copy(alpha = 0.1f))
            .clickable(onClick = onClick).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.size(22.dp), tint = AppColors.Accent)
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.store_review_nudge_title), color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.store_review_nudge_message), color = AppColors.Muted, fontSize = 13.sp)
            Text(storeName, color = AppColors.Accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The store-review offer of the support screen was shown. */
fun onStoreReviewShown(tracker: EventTracker, prefs: PrefsStore) {
    tracker.track("store_review_ask_shown", mapOf("surface" to "contact_us", "channel" to prefs.storeReviewChannel))
}

/**
 * Opens the store's review page ([url], else the stored web page); the store-review nudge then rests a year and the
 * review prompt 30 days.
 */
fun openStoreReview(prefs: PrefsStore, tracker: EventTracker, context: Context, url: String) {
    // Passes a point 365 days ahead: 365 × 86,400,000 ms is 31,536,000,000 ms.
    prefs.extendStoreReviewSnooze(System.currentTimeMillis() + 31536000000L)
    prefs.reviewPromptSnoozedUntil = ReviewNudgeRules.daysFromNow(30)
    tracker.track("store_review_ask_tapped", mapOf("surface" to "contact_us", "channel" to prefs.storeReviewChannel))
    // The given url is tried first, and the stored web page is the fallback, the same helper the
    // update page uses.
    openFirstUrl(context, url, prefs.storeReviewWebUrl)
}

/** The update page: the store's page of the app ([url]), else its web page. */
fun openUpdatePage(context: Context, url: String?, webUrl: String?) = openFirstUrl(context, url, webUrl)
