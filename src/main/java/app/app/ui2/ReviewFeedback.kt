/*
 * Shows a Compose card that asks the user for a review, collects free-text feedback and an
 * optional reply e-mail, and sends them through the API client on a coroutine tied to the
 * composition. Five remembered state values drive the card: the two field texts, the sending and
 * failed flags for a send attempt, and a sent flag that swaps the inputs and the later link for a
 * confirmation row. Whether the send button is enabled is worked out again on each recomposition
 * from the trimmed feedback, the e-mail check and the sending flag. A follow row stays visible in
 * every state, and the dismiss and later actions go straight to the caller's callbacks.
 */
package app.ui2

import app.theme.Palette.Accent
import app.theme.Palette.primary as Primary
import app.theme.Palette.TextMuted
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.RateReview
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import kotlinx.coroutines.launch
import app.data.PrefsStore as AppPrefs
import app.data.ApiClient as FeedbackApi
import app.data.isValidEmail
import app.ui2.InstagramIcon as SocialIcon

/**
 * Both the check icon and the text of the confirmation row use this green, so they match.
 */
val FeedbackSentColor = Color(0xFF26B357)

/**
 * Both input fields share this base style, and each use copies it with TextPrimary as the colour.
 */
val FeedbackInputStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)

@Composable
fun ReviewFeedbackSheet(
  api: FeedbackApi,
  prefs: AppPrefs,
  onSent: (String) -> Unit,
  onLater: () -> Unit,
  onDismiss: () -> Unit,
  onFollowTapped: () -> Unit,
) {
  // The follow row's click handler runs outside composition, where LocalContext can't be read, so
  // the context is captured here.
  val context = LocalContext.current
  // This scope is cancelled when the sheet leaves composition, and a send still in flight is
  // cancelled with it.
  val scope = rememberCoroutineScope()
  // remember with no keys computes the handle once while the sheet stays in composition, so the
  // label and the page it opens use the same value.
  val handle = remember { followHandle(prefs) }
  var feedbackText by remember { mutableStateOf("") }
  var emailText by remember { mutableStateOf("") }
  // True only while a send is waiting for the API; it disables the button and switches its label.
  var sending by remember { mutableStateOf(false) }
  // Nothing here resets it once it is true, so the form and the later link stay hidden for the
  // rest of the sheet's life.
  var sent by remember { mutableStateOf(false) }
  // Set when the API reports failure and cleared at the start of each new attempt.
  var sendFailed by remember { mutableStateOf(false) }

  // The trimmed value both gates sending and is what gets sent: "  hi " is sent as "hi", and text
  // made only of whitespace never enables the button.
  val composeTrimmed = feedbackText.trim()
  // The e-mail is optional: only a non-blank, malformed address is reported.
  val emailInvalid = !emailText.isBlank() && !isValidEmail(emailText)
  // Example: feedback "Great app" with an empty e-mail gives true, while the same feedback with an
  // address that isValidEmail rejects gives false. The address is checked untrimmed here but sent
  // trimmed.
  val canSend = composeTrimmed.isNotEmpty() && !sending &&
    (emailText.isBlank() || isValidEmail(emailText))

  // Children are stacked 12 dp apart, so each child that appears or disappears also adds or
  // removes that gap.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(16.dp))
      .background(Accent.copy(alpha = 0.1f))
      .padding(14.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // The title column takes the width left over through weight, which pushes the close button to
    // the far end.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      Icon(
        imageVector = Icons.Outlined.RateReview,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = Accent,
      )
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(2.dp),
      ) {
        Text(
          text = stringResource(R.string.review_prompt_title),
          color = TextPrimary,
          fontSize = 16.sp,
          fontWeight = FontWeight.Bold,
        )
        Text(
          text = stringResource(R.string.review_prompt_message),
          color = TextSecondary,
          fontSize = 14.sp,
          fontWeight = FontWeight.Normal,
          lineHeight = 19.sp,
        )
      }
      // The close button calls onDismiss directly and changes no local state.
      Box(
        modifier = Modifier
          .size(28.dp)
          .clip(CircleShape)
          .background(Color.White.copy(alpha = 0.7f))
          .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
      ) {
        Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = stringResource(R.string.review_prompt_dismiss),
          modifier = Modifier.size(13.dp),
          tint = TextSecondary,
        )
      }
    }

    // After a confirmed delivery, the confirmation replaces both fields, the error texts and the
    // send button.
    if (sent) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
          imageVector = Icons.Filled.CheckCircle,
          contentDescription = null,
          modifier = Modifier.size(17.dp),
          tint = FeedbackSentColor,
        )
        Text(
          text = stringResource(R.string.feedback_sent),
          color = FeedbackSentColor,
          fontSize = 14.sp,
          fontWeight = FontWeight.SemiBold,
        )
      }
    } else {
      // The feedback field grows from two to five lines, and its value is stored untrimmed.
      BasicTextField(
        value = feedbackText,
        onValueChange = { feedbackText = it },
        modifier = Modifier
          .fillMaxWidth()
          .clip(RoundedCornerShape(10.dp))
          .background(Color.White)
          .border(1.dp, TextPrimary.copy(alpha = 0.08f), RoundedCornerShape(10.dp)),
        textStyle = FeedbackInputStyle.copy(color = TextPrimary),
        singleLine = false,
        maxLines = 5,
        minLines = 2,
        cursorBrush = SolidColor(TextPrimary),
        decorationBox = { innerTextField ->
          Box(modifier = Modifier.padding(12.dp)) {
            // The placeholder checks the raw text, so a single space hides it even though that
            // text can't be sent.
            if (feedbackText.isEmpty()) {
              Text(
                text = stringResource(R.string.feedback_placeholder),
                color = TextMuted,
                fontSize = 15.sp,
              )
            }
            innerTextField()
          }
        },
      )
      // KeyboardType.Email only changes the on-screen keyboard; emailInvalid and canSend do the
      // checking.
      BasicTextField(
        value = emailText,
        onValueChange = { emailText = it },
        modifier = Modifier
          .fillMaxWidth()
          .clip(RoundedCornerShape(10.dp))
          .background(Color.White)
          .border(1.dp, Primary.copy(alpha = 0.08f), RoundedCornerShape(10.dp)),
        textStyle = FeedbackInputStyle.copy(color = TextPrimary),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        singleLine = true,
        cursorBrush = SolidColor(TextPrimary),
        decorationBox = { innerTextField ->
          Box(modifier = Modifier.padding(12.dp)) {
            if (emailText.isEmpty()) {
              Text(
                text = stringResource(R.string.email_placeholder),
                color = TextMuted,
                fontSize = 15.sp,
              )
            }
            innerTextField()
          }
        },
      )
      // This fades in on any keystroke that leaves a non-blank address failing the check, not only
      // when the user taps send.
      AnimatedVisibility(
        visible = emailInvalid,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        Text(
          text = stringResource(R.string.invalid_email),
          color = TextMuted,
          fontSize = 12.sp,
        )
      }
      // Editing the fields doesn't hide this error; it stays until the next attempt clears
      // sendFailed.
      AnimatedVisibility(
        visible = sendFailed,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        Text(
          text = stringResource(R.string.feedback_send_failed),
          color = TextMuted,
          fontSize = 12.sp,
        )
      }
      // Both the background colour and the enabled flag of clickable come from canSend, so a
      // disabled button is greyed out and ignores taps.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(46.dp)
          .clip(RoundedCornerShape(10.dp))
          .background(if (canSend) Primary else TextMuted)
          .clickable(enabled = canSend) {
            // Setting sending before the request makes canSend false, so a second tap can't start
            // a duplicate request while this one is pending.
            scope.launch {
              sending = true
              sendFailed = false
              // A blank e-mail becomes an empty string after trim, so the API gets "" rather than
              // spaces.
              val delivered = api.sendFeedback(prefs, composeTrimmed, emailText.trim())
              // sending is cleared before the branch, so the button enables again after success or
              // failure and a failed send can be retried.
              sending = false
              if (delivered) {
                // The card switches to the confirmation, and onSent then receives the exact
                // trimmed text that was delivered.
                sent = true
                onSent(composeTrimmed)
              } else {
                sendFailed = true
              }
            }
          },
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.Send,
          contentDescription = null,
          modifier = Modifier.size(18.dp),
          tint = Color.White,
        )
        // While the request is outstanding, the label shows the sending text.
        Text(
          text = stringResource(if (sending) R.string.sending else R.string.send_feedback),
          color = Color.White,
          fontSize = 16.sp,
          fontWeight = FontWeight.SemiBold,
        )
      }
    }

    // onFollowTapped runs before openFollowPage, so the caller learns of the tap before the page
    // opens.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .clickable {
          onFollowTapped()
          openFollowPage(context, handle)
        },
      horizontalArrangement = Arrangement.spacedBy(10.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Box(
        modifier = Modifier
          .size(34.dp)
          .clip(RoundedCornerShape(10.dp))
          .background(Color.White),
        contentAlignment = Alignment.Center,
      ) {
        SocialIcon(size = 18.dp, tint = Primary)
      }
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(1.dp),
      ) {
        Text(
          text = stringResource(R.string.review_prompt_follow_us),
          color = Primary,
          fontSize = 14.sp,
          fontWeight = FontWeight.SemiBold,
        )
        // The handle is prefixed with @ here for display; openFollowPage receives the same
        // remembered value without the @.
        Text(
          text = "@$handle",
          color = TextMuted,
          fontSize = 13.sp,
          fontWeight = FontWeight.Medium,
        )
      }
      Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        modifier = Modifier.size(15.dp),
        tint = TextMuted,
      )
    }

    // The later link is offered only until feedback is sent; after that, only the close button and
    // the follow row remain as actions.
    if (!sent) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(32.dp)
          .clickable(onClick = onLater),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = stringResource(R.string.review_prompt_later),
          color = TextMuted,
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
        )
      }
    }
  }
}
