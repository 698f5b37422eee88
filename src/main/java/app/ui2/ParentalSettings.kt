/*
 * Lays out the parent settings as one scrolling column under a back bar. It holds navigation rows
 * that only forward to the callbacks they are given, the child-age nudge while no real birth date
 * is known, the screen-time section and the two cinema-mode switches. The paywall row and the
 * screen-time section share the one onPaywall callback, which must accept a String.
 * ParentalSettingsLowered lets code holding a Composer run the same screen by forwarding its
 * twenty arguments unchanged.
 */
package app.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.ApiClient
import app.data.EventTracker
import app.data.PrefsStore
import app.data.ProgressState
import app.theme.Palette
import app.ui.ScreenComponents
import com.synerel.bombom.R

/**
 * The parent zone's settings screen ("parent" route once the PIN gate is passed: ParentScreen, and
 * MainScreenContent, its restart lambda): the active profile, which opens who's watching, then one row
 * per parent destination, each calling the callback it is handed, in the order the callers pass them, and the
 * screen-time section ([ScreenTimeSection]), which edits the schedule in its own sheet.
 * [scrollState] is kept by the app (HomeFeedRepository) so the list keeps its place across visits;
 * [onPaywall] opens the paywall for the "parent_zone" surface.
 */
@Composable
fun ParentalSettings(
    api: ApiClient,
    prefs: PrefsStore,
    tracker: EventTracker,
    scrollState: ScrollState,
    profile: ProgressState?,
    onReports: () -> Any?,
    onSignIn: () -> Any?,
    onFilters: () -> Any?,
    onAddChannels: () -> Any?,
    onActivity: () -> Any?,
    onWatchHistory: () -> Any?,
    onBlocked: () -> Any?,
    onSupport: () -> Any?,
    onNotifications: () -> Any?,
    onProfiles: () -> Any?,
    onWhosWatching: () -> Any?,
    onPaywall: Function1<*, *>,
    onSubscription: () -> Any?,
    onBack: () -> Any?,
    onHome: () -> Any?,
) {
    // The stored device name wins. When it is blank, the numbered default name is formatted with
    // the "profile_ordinal" preference, which is 1 when unset.
    val name = prefs.defaultDeviceName
        .ifBlank { stringResource(R.string.profile_default_name_format, prefs.prefs.getInt("profile_ordinal", 1)) }
    Column(Modifier.fillMaxSize().background(Palette.background).statusBarsPadding()) {
        ScreenComponents.TopBarWithBack(stringResource(R.string.app_name), { onBack() }, null)
        // The scroll offset lives in the passed scrollState, so leaving and coming back keeps the
        // place. The bottom padding is inside the scrolled content, so it scrolls with the last
        // row.
        Column(Modifier.fillMaxWidth().verticalScroll(scrollState).padding(bottom = 24.dp)) {
            ScreenComponents.LabelRow("👤", name) { onWhosWatching() }
            // While the active profile's birth date is the default one, the nudge asks for the child's age; the age
            // picked is stored as the birth date and synced to the profile (BirthDateHandler).
            val childAge = remember { mutableIntStateOf(-1) }
            // childAge starts at -1. The nudge therefore shows only while no age is held and the
            // birth date is missing or still the default; once childAge holds 0 or more, it is
            // gone.
            if (childAge.intValue < 0 && (prefs.kidDob == null || prefs.isDobDefault(prefs.activeProfileId))) {
                // The scope and error flag are remembered inside this branch. They are dropped
                // when the nudge leaves and created afresh if it returns.
                val scope = rememberCoroutineScope()
                val ageError = remember { mutableStateOf(false) }
                Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // The handler is remembered once, so it keeps the same state holders, scope
                    // and client across recompositions.
                    ChildAgeNudgeSection(remember { BirthDateHandler(prefs, tracker, childAge, ageError, scope, api, 0) })
                }
            }
            HorizontalDivider(color = Palette.border)
            ScreenComponents.LabelRow("📊", stringResource(R.string.reports)) { onReports() }
            ScreenComponents.LabelRow("📈", stringResource(R.string.activity_report)) { onActivity() }
            ScreenComponents.LabelRow("🕘", stringResource(R.string.watch_history)) { onWatchHistory() }
            ScreenComponents.LabelRow("🛡", stringResource(R.string.onboarding_filter_title)) { onFilters() }
            // The unchecked cast only relabels the function type. A callback that does not take a
            // String fails when the section calls it.
            @Suppress("UNCHECKED_CAST")
            ScreenTimeSection(api, prefs, tracker, onPaywall as (String) -> Any?)
            // Cinema mode: the auto-lock switch, then the screen-pinning switch with its steps, each seeded with the
            // preference it writes.
            Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                val autoLock = remember { mutableStateOf(tracker.cinemaModeAutoLockEnabled) }
                val pinning = remember { mutableStateOf(tracker.cinemaModePinningEnabled) }
                // Each content object is built once with its switch's state and then invoked on
                // every recomposition. The two remember calls sit in a fixed order, so each keeps
                // its own object.
                remember { CinemaModeSettingsContent(0, prefs, tracker, autoLock) }()
                remember { CinemaModeSettingsContent(1, prefs, tracker, pinning) }()
            }
            ScreenComponents.LabelRow("📺", stringResource(R.string.parent_channels_title)) { onAddChannels() }
            ScreenComponents.LabelRow("✋", stringResource(R.string.block_shows_blocked_state)) { onBlocked() }
            ScreenComponents.LabelRow("👪", stringResource(R.string.profiles_manage_title)) { onProfiles() }
            ScreenComponents.LabelRow("🔔", stringResource(R.string.notifications_title)) { onNotifications() }
            HorizontalDivider(color = Palette.border)
            ScreenComponents.LabelRow("⭐", stringResource(R.string.paywall_see_plan)) {
                // "parent_zone" names the surface the paywall is opened for.
                @Suppress("UNCHECKED_CAST")
                (onPaywall as (String) -> Any?)("parent_zone")
            }
            ScreenComponents.LabelRow("💳", stringResource(R.string.subscription_title)) { onSubscription() }
            ScreenComponents.LabelRow("🔑", stringResource(R.string.sign_in)) { onSignIn() }
            ScreenComponents.LabelRow("💬", stringResource(R.string.support)) { onSupport() }
            TextButton(onClick = { onHome() }, modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(stringResource(R.string.done), color = Palette.action)
            }
        }
    }
}

/**
 * [ParentalSettings] in the lowered form its callers (ParentScreen, MainScreenContent) call it, with the
 * composer and one int of changed flags after the twenty arguments.
 */
object ParentalSettingsLowered {
    @JvmStatic
    fun ParentalSettings(
        api: ApiClient, prefs: PrefsStore, tracker: EventTracker, scrollState: ScrollState, profile: ProgressState?,
        onReports: () -> Any?, onSignIn: () -> Any?, onFilters: () -> Any?, onAddChannels: () -> Any?,
        onActivity: () -> Any?, onWatchHistory: () -> Any?, onBlocked: () -> Any?, onSupport: () -> Any?,
        onNotifications: () -> Any?, onProfiles: () -> Any?, onWhosWatching: () -> Any?, onPaywall: Function1<*, *>,
        onSubscription: () -> Any?, onBack: () -> Any?, onHome: () -> Any?,
        composer: Composer, changed: Int,
    ) {
        // All twenty arguments pass through unchanged; the composer and changed flags go only to
        // the call below.
        val content: @Composable () -> Unit = {
            app.ui2.ParentalSettings(
                api, prefs, tracker, scrollState, profile, onReports, onSignIn, onFilters, onAddChannels, onActivity,
                onWatchHistory, onBlocked, onSupport, onNotifications, onProfiles, onWhosWatching, onPaywall,
                onSubscription, onBack, onHome,
            )
        }
        // A composable lambda with no parameters is run as a function of the composer and the
        // changed flags. This cast lets the screen compose into the caller's composition.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
