/*
 * Two update surfaces. The first is a full-screen blocker composed in place of the app when a
 * force update applies. It logs an event when it appears and another when its button is tapped,
 * then opens the update page. The second is home's update card: one effect works out its
 * visibility from the update state and the stored pacing values, and a second effect, keyed on
 * that visibility, handles recording the prompt.
 */
package app.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.EventTracker
import app.data.ForceUpdateInfo
import app.data.NudgeRules
import app.data.UpdateState
import app.search.NudgeVisibilityContent
import app.theme.Palette
import app.ui2.openUpdatePage
import com.synerel.bombom.GartaniaApplication
import com.synerel.bombom.R

/**
 * The screen a force update puts in the app's place: the app is too old for the backend ([info]'s minimum), so
 * nothing else opens; its button opens the update page (the store's page, else its web page).
 */
@Composable
fun ForceUpdateScreen(info: ForceUpdateInfo, tracker: EventTracker) {
    val context = LocalContext.current
    // Keyed on info, so the shown event fires once for each distinct force-update info rather than
    // on every recomposition.
    LaunchedEffect(info) {
        tracker.track("force_update_shown", mapOf("reason" to info.reason, "latest_version" to info.latestVersion))
    }
    Column(
        Modifier.fillMaxSize().background(Palette.background).statusBarsPadding().padding(28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Outlined.SystemUpdate, contentDescription = null, modifier = Modifier.size(56.dp), tint = Palette.accent)
        Text(stringResource(R.string.force_update_title), color = Palette.ink, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.force_update_message), color = Palette.muted, textAlign = TextAlign.Center)
        // The latest version fills the format argument of the new-version string.
        Text(stringResource(R.string.update_row_new_version_message, info.latestVersion), color = Palette.muted)
        // The tap is tracked first. The page then opens with both the store URL and the web URL,
        // so openUpdatePage can fall back between them.
        Button(onClick = {
            tracker.track("force_update_tapped", mapOf("reason" to info.reason, "latest_version" to info.latestVersion))
            openUpdatePage(context, info.url, info.webUrl)
        }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.force_update_action)) }
    }
}

/**
 * Home's update nudge: once the update check ([updateState]) finds a newer version and the nudge's pacing allows it
 * (NudgeRules), the update card (NudgeVisibilityContent, home placement) shows; shown, it counts as prompted.
 */
@Composable
fun HomeUpdateNudge(application: GartaniaApplication, updateState: MutableState<UpdateState>) {
    val prefs = application.state
    // visible drives the card's animation. shown is only passed to the follow-up effect and is not
    // read in this function.
    val visible = remember { mutableStateOf(false) }
    val shown = remember { mutableStateOf(false) }
    LaunchedEffect(updateState.value) {
        // Runs again whenever the update state changes. Because of the &&, any state other than
        // UPDATE_AVAILABLE hides the card without consulting the pacing rules. A missing
        // last-prompted time reads as 0.
        visible.value = updateState.value == UpdateState.UPDATE_AVAILABLE && NudgeRules.shouldShowUpdateNudge(
            prefs.latestKnownAppVersion, prefs.prefs.getLong("update_nudge_last_prompted_at", 0L),
            prefs.installedVersion(), prefs.updateNudgePacing.restMillis,
        )
    }
    // Kind 1 selects the prompt-recording case. Because the effect is keyed on the value, hiding
    // the card and showing it again runs it again.
    LaunchedEffect(visible.value) { `AppKt$MainScreen$4$1`(visible.value, prefs, application.analytics, shown, 1)(this) }
    val context = LocalContext.current
    // The card animates in and out as visible changes, and the card itself receives the same
    // visible state.
    AnimatedVisibility(visible.value, Modifier.statusBarsPadding().padding(horizontal = 12.dp, vertical = 6.dp)) {
        NudgeVisibilityContent(0, application.analytics, prefs, context, visible)
    }
}
