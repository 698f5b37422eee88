/*
 * Renders the body of a feedback form inside a caller's column and drives sending from it. A
 * one-to-five star rating, a free-text message and an optional contact field live in MutableState
 * objects owned by the caller. This class reads them to draw and writes them on taps and typing.
 * The send button is enabled only when the inputs pass checks, and it hands the state objects to
 * submitFeedback, whose busy, error and sent flags then change the status line and button label.
 * After a sent five-star rating, a store review prompt appears when prefs hold a store link and
 * name.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import app.data.ApiClient
import app.data.ContactValidator
import app.data.EventTracker
import app.data.PrefsStore
import app.theme.Palette as AppColors

class FeedbackScreen(
    val hasContactError: Boolean,
    val prefsHolder: PrefsStore,
    val repository: EventTracker,
    val context: Context,
    val scope: kotlinx.coroutines.CoroutineScope,
    val navigator: ApiClient,
    val progress: MutableIntState,
    val subjectState: MutableState<String>,
    val bodyState: MutableState<String>,
    val sendingState: MutableState<Boolean>,
    val sentState: MutableState<Boolean>,
    val busyState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Both store values are read from prefs on every recomposition. Each is null when the key
        // is absent, and that hides the review prompt.
        val prefs = prefsHolder.prefs
        val storeReviewUrl = prefs.getString("store_review_url", null)
        val storeReviewStoreName = prefs.getString("store_review_store_name", null)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(
                Icons.AutoMirrored.Filled.Chat,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.Ink
            )
            Text(
                stringResource(R.string.send_feedback),
                color = AppColors.Ink,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // Star rating; tapping a star sets the rating to its position
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // A star is filled when its position is at or below the rating. With rating 3, stars 1
            // to 3 are filled in Accent and stars 4 and 5 are outlined at 25% alpha. With rating
            // 0, every star is outlined, and 0 also keeps the send button disabled.
            for (star in 1..5) {
                val icon = if (star <= progress.intValue) Icons.Filled.Star else Icons.Outlined.StarOutline
                val tint = if (star <= progress.intValue) AppColors.Accent else AppColors.Ink.copy(alpha = 0.25f)
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(38.dp).clickable { progress.intValue = star },
                    tint = tint
                )
            }
        }
        // This is the multi-line free-text message field, at least 132 dp tall and bound to
        // subjectState. The send check does not look at its content.
        BasicTextField(
            value = subjectState.value,
            onValueChange = { subjectState.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 132.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.FieldBackground)
                .border(1.dp, AppColors.Ink.copy(alpha = 0.08f), RoundedCornerShape(8.dp)),
            textStyle = FeedbackFieldTextStyle.copy(color = AppColors.Ink),
            cursorBrush = SolidColor(AppColors.Ink),
            decorationBox = { innerTextField ->
                Box(Modifier.padding(12.dp)) { innerTextField() }
            }
        )
        // This is the single-line contact field with an email keyboard, bound to bodyState. Its
        // text is what ContactValidator checks before sending.
        BasicTextField(
            value = bodyState.value,
            onValueChange = { bodyState.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.FieldBackground)
                .border(1.dp, AppColors.Ink.copy(alpha = 0.08f), RoundedCornerShape(8.dp)),
            textStyle = FeedbackFieldTextStyle.copy(color = AppColors.Ink),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            cursorBrush = SolidColor(AppColors.Ink),
            decorationBox = { innerTextField ->
                Box(Modifier.padding(12.dp)) { innerTextField() }
            }
        )
        // hasContactError is a constructor value, not state. The hint switches between error and
        // note only when the caller supplies a different value.
        if (hasContactError) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Icon(
                    Icons.Outlined.ErrorOutline,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.Accent
                )
                Text(
                    stringResource(R.string.feedback_contact_invalid),
                    color = AppColors.Accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.sp
                )
            }
        } else {
            Text(
                stringResource(R.string.feedback_contact_note),
                color = AppColors.Muted,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // sendingState true means a send error: it shows the error icon and text in Accent and
        // wins over sentState. Only when it is false does a true sentState show the success check.
        if (sendingState.value || sentState.value) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                Icon(
                    if (sendingState.value) Icons.Outlined.ErrorOutline else Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    tint = if (sendingState.value) AppColors.Accent else FeedbackSuccessColor
                )
                Text(
                    stringResource(if (sendingState.value) R.string.feedback_send_error else R.string.feedback_sent),
                    color = if (sendingState.value) AppColors.Accent else FeedbackSuccessColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // A five-star rating that was sent offers a store review, if a store link is configured
        if (sentState.value && progress.intValue == 5 && storeReviewUrl != null && !storeReviewUrl.isBlank() &&
            storeReviewStoreName != null
        ) {
            // LaunchedEffect keyed on Unit runs onStoreReviewShown once each time the prompt
            // enters composition, not on every recomposition.
            LaunchedEffect(Unit) { onStoreReviewShown(repository, prefsHolder) }
            StoreReviewPrompt(storeReviewStoreName) {
                // The URL passed is the non-blank value just checked above.
                openStoreReview(prefsHolder, repository, context, storeReviewUrl)
            }
        }
        // An empty or blank contact is allowed, while non-blank text must pass ContactValidator.
        // With rating 4, not busy and not sent, contact "" gives true. Invalid contact text,
        // rating 0, busy or already sent gives false.
        val canSend = progress.intValue > 0 && !busyState.value && !sentState.value &&
            (bodyState.value.isBlank() || ContactValidator.isValid(bodyState.value))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(if (!canSend) AppColors.Muted else AppColors.Ink)
                .clickable(enabled = canSend) {
                    submitFeedback(
                        this@FeedbackScreen.scope, busyState, sendingState, navigator, prefsHolder, progress,
                        subjectState, bodyState, sentState
                    )
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.AutoMirrored.Filled.Send,
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                tint = Color.White
            )
            // The label is chosen by priority: sent over busy over the default send text.
            val buttonText = stringResource(
                if (sentState.value) R.string.feedback_sent
                else if (busyState.value) R.string.sending else R.string.send_feedback
            )
            Text(buttonText, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
