/*
 * Composes the support screen: a top bar with back, the app's icon, name and version, contact rows
 * for WhatsApp and e-mail, and the feedback form. The form's text, rating and sending, failed and
 * sent flags are remembered here and handed to FeedbackScreen. FeedbackScreen returns a
 * ColumnScope content function that runs in this column with the current composer. The contact is
 * flagged invalid only when it is non-blank and ContactValidator rejects it, so an empty contact
 * is never flagged.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.ApiClient
import app.data.ContactValidator
import app.data.EventTracker
import app.data.PrefsStore
import app.theme.Palette
import app.ui.ScreenComponents
import com.synerel.bombom.R
import kotlinx.coroutines.launch

/**
 * The support screen ("support" route, ComposableRouteBuilder kind 6, ComposeAction3's default kind): the
 * app's icon, name and version, and the feedback form ([FeedbackScreen]) that sends its stars, message and optional
 * e-mail through [ApiClient.sendFeedback], then says whether it was sent.
 */
@Composable
fun SupportScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val message = remember { mutableStateOf("") }
    val contact = remember { mutableStateOf("") }
    val rating = remember { mutableIntStateOf(0) }
    val sending = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val sent = remember { mutableStateOf(false) }
    // runCatching turns a failed package lookup into null, and a null version hides the version
    // line.
    val version = remember { runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() }
    // statusBarsPadding keeps the top bar below the status bar.
    Column(Modifier.fillMaxSize().background(Palette.background).statusBarsPadding()) {
        ScreenComponents.TopBarWithBack(stringResource(R.string.support), onBack, null)
        // Only this inner column scrolls, so the top bar stays fixed above it.
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Image(painterResource(R.drawable.ic_launcher_art), null, Modifier.size(48.dp))
                Column {
                    Text(stringResource(R.string.app_name), color = Palette.ink, fontWeight = FontWeight.Bold)
                    if (version != null) Text(stringResource(R.string.update_row_version, version), color = Palette.muted)
                }
            }
            // The backend's contacts (its app config, kept by the update check): WhatsApp, else the app's own link, and
            // the e-mail; each opens with the message typed in the form below.
            val subject = stringResource(R.string.support)
            // takeUnless turns a blank stored link into null, so a missing or blank link falls
            // back to the fixed one and the WhatsApp row is always shown.
            val whatsapp = prefs.prefs.getString("contact_whatsapp_url", null)?.takeUnless { it.isBlank() } ?: "https://wa.me/15555550100"
            // The click reads message.value at tap time, so whatever is typed in the form at that
            // moment goes along. The link itself is shown as the row's label.
            SupportComponents.SettingsRow(stringResource(R.string.support_whatsapp), Palette.accent, {
                SupportComponents.IconBox(CircleShape, Palette.accent, Icons.Outlined.Phone, 28f)
            }, { ShareOrMailAction(prefs, subject, message.value, whatsapp, context).invoke() }, whatsapp)
            // The e-mail row is shown only when a non-blank address is stored; otherwise nothing
            // takes its place.
            prefs.prefs.getString("contact_email", null)?.takeUnless { it.isBlank() }?.let { email ->
                @Suppress("UNCHECKED_CAST")
                SupportComponents.SettingsRow(stringResource(R.string.email), Palette.action, ComposeLambdaTable.lambdaB as @Composable () -> Unit, {
                    // Here the context comes before the address, the reverse of the WhatsApp row's
                    // argument order.
                    ShareOrMailAction(prefs, subject, message.value, context, email).invoke()
                }, email)
            }
            // The feedback form (FeedbackScreen): stars, message and an optional contact, which must pass its check.
            FeedbackScreen(
                contact.value.isNotBlank() && !ContactValidator.isValid(contact.value), prefs, tracker, context, scope, api,
                rating, message, contact, failed, sent, sending,
            )(this, currentComposer, 0)
        }
    }
}
