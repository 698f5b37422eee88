/*
 * Builds Compose content lambdas for cast pairing, password, email, sign-in, deletion, feedback,
 * review, toast, embed retry and report search screens, each reading a MutableState the caller
 * owns and passes in. Button factories read a Boolean flag inside the lambda and switch between a
 * progress indicator and a label, between two labels, or dim a label. Decoration boxes draw a
 * muted placeholder under the inner field only while the string is empty. The toast resolves a
 * nullable string resource. The search item writes edits back into the state it reads.
 */
package app.cast2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.SearchField
import com.synerel.bombom.R
import app.cast2.GoogleMark
import app.cast2.ContactStyles
import app.cast2.DeletionColors
import app.cast2.ReviewStyles
import app.theme.Palette as BomTokens
import app.cast2.StateFlags

// Button content: spinner while the TV pairing request is in flight, label otherwise.
internal fun castPairSubmitButtonContent(isSubmitting: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    if (isSubmitting.value) {
        // The fixed 20dp size and white colour match the white label it replaces.
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
    } else {
        Text(
            stringResource(R.string.cast_tv_pair_submit),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The flag is read when the lambda runs, not when the factory is called, so a change to isSaving
 * recomposes the button content without calling this function again.
 */
internal fun updatePasswordButtonContent(isSaving: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    if (isSaving.value) {
        // This indicator has no explicit size, only 4dp padding around its default size, unlike
        // the 20dp indicator in the pairing button.
        CircularProgressIndicator(modifier = Modifier.padding(4.dp))
    } else {
        Text(stringResource(R.string.update_password))
    }
}

/**
 * Built the same way as the update-password content, but with the reset_password label.
 */
internal fun resetPasswordButtonContent(isSending: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    if (isSending.value) {
        CircularProgressIndicator(modifier = Modifier.padding(4.dp))
    } else {
        Text(stringResource(R.string.reset_password))
    }
}

/**
 * Gives the same output as updatePasswordButtonContent, including the update_password label, for a
 * different saving flag.
 */
internal fun savePasswordButtonContent(isSaving: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    if (isSaving.value) {
        CircularProgressIndicator(modifier = Modifier.padding(4.dp))
    } else {
        Text(stringResource(R.string.update_password))
    }
}

/**
 * While isConfirming is true, the confirm_email_action label is replaced by the indicator.
 */
internal fun confirmEmailButtonContent(isConfirming: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    if (isConfirming.value) {
        CircularProgressIndicator(modifier = Modifier.padding(4.dp))
    } else {
        Text(stringResource(R.string.confirm_email_action))
    }
}

/**
 * There is no spinner here; the label switches between the sending and resend_email strings, so
 * the button keeps text in both states.
 */
internal fun resendEmailButtonContent(isSending: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(stringResource(if (isSending.value) R.string.sending else R.string.resend_email))
}

/**
 * The Google mark sits in a 24dp onPrimary circle and is drawn in both states; only the text after
 * it changes with isOpening.
 */
internal fun googleSignInButtonContent(isOpening: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Surface(
        modifier = Modifier.size(24.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.onPrimary,
        content = GoogleMark.content,
    )
    Text(
        stringResource(if (isOpening.value) R.string.opening_google else R.string.continue_with_google),
        modifier = Modifier.padding(start = 10.dp),
    )
}

// Label is dimmed while the deletion is running.
internal fun appDataDeletionConfirmContent(isDeleting: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.app_data_deletion_confirm),
        color = if (isDeleting.value) DeletionColors.Danger.copy(alpha = 0.4f) else DeletionColors.Danger,
    )
}

/**
 * Applies the same 0.4 alpha dimming to the Danger colour as the app-data confirm label, but shows
 * the account_deletion_confirm string.
 */
internal fun accountDeletionConfirmContent(isDeleting: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.account_deletion_confirm),
        color = if (isDeleting.value) DeletionColors.Danger.copy(alpha = 0.4f) else DeletionColors.Danger,
    )
}

// Text field decoration: placeholder shown under the inner field while the value is empty.
internal fun profileNameDecorationBox(name: MutableState<String>): @Composable (inner: @Composable () -> Unit) -> Unit = { inner ->
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.CenterStart) {
        // The placeholder appears only when the length is exactly 0, so a single space hides it.
        if (name.value.length == 0) {
            Text(
                stringResource(R.string.profile_name_placeholder),
                color = BomTokens.TextMuted,
                fontSize = 17.sp,
            )
        }
        // It is called after the placeholder, so the editable field is drawn on top of it in the
        // Box.
        inner()
    }
}

/**
 * The same pattern as the profile field, with 10dp padding, no fillMaxWidth, and the ReviewStyles
 * placeholder style.
 */
internal fun reviewPromptDecorationBox(text: MutableState<String>): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.CenterStart) {
        if (text.value.length == 0) {
            Text(
                stringResource(R.string.review_prompt_placeholder),
                color = BomTokens.TextMuted,
                style = ReviewStyles.placeholder,
            )
        }
        innerTextField()
    }
}

/**
 * Uses the ReviewStyles placeholder style, while contactFieldDecorationBox shows the same string
 * with ContactStyles.
 */
internal fun feedbackContactDecorationBox(contact: MutableState<String>): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.CenterStart) {
        if (contact.value.length == 0) {
            Text(
                stringResource(R.string.feedback_contact_placeholder),
                color = BomTokens.TextMuted,
                style = ReviewStyles.placeholder,
            )
        }
        innerTextField()
    }
}

/**
 * Shows the same feedback_contact_placeholder string as feedbackContactDecorationBox, but styled
 * with ContactStyles.placeholder.
 */
internal fun contactFieldDecorationBox(contact: MutableState<String>): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.CenterStart) {
        if (contact.value.length == 0) {
            Text(
                stringResource(R.string.feedback_contact_placeholder),
                color = BomTokens.TextMuted,
                style = ContactStyles.placeholder,
            )
        }
        innerTextField()
    }
}

// Pill-shaped message; a null resource id shows an empty text.
internal fun toastMessageContent(messageRes: MutableState<Int?>): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The 6dp spacer pushes the pill down from the top of the column.
        Spacer(modifier = Modifier.height(6.dp))
        val res = messageRes.value
        // stringResource is called only for a non-null id, so the lookup runs only when a message
        // is set.
        val message = if (res == null) null else stringResource(res)
        // The modifier order matters here: clip comes before background, so the rectangle
        // background is cut to 10dp rounded corners. With the order swapped, the corners would be
        // square.
        Text(
            message ?: "",
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black.copy(alpha = 0.55f), RectangleShape)
                .padding(horizontal = 10.dp, vertical = 6.dp),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * StateFlags.isSet on the flag chooses between a 16dp black spinner and an 18dp refresh icon. The
 * spacer and label after the branch are drawn in both cases, so the label stays visible.
 */
internal fun embedRetryButtonContent(isRetrying: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    if (StateFlags.isSet(isRetrying)) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.Black, strokeWidth = 2.dp)
    } else {
        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
    }
    Spacer(modifier = Modifier.width(6.dp))
    Text(
        stringResource(R.string.embed_blocked_retry),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * remember has no keys, so the setter is created once for this item's composition and keeps
 * writing to the query state it first captured.
 */
internal fun reportsSearchItem(query: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    val value = query.value
    val onQueryChange: (String) -> Unit = remember { { query.value = it } }
    SearchField(value, onQueryChange, stringResource(R.string.reports_search_placeholder))
}
