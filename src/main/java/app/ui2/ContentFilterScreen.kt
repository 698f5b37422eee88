/*
 * Edits two profile settings, the filter level and the minimum video length, each held in
 * remembered state seeded from PrefsStore. Moving the slider changes only the shown level. Letting
 * it go saves the level, and only a saved level that differs from the last saved one is tracked,
 * synced and used to reload the blockable shows. The allowed-count line looks up the stats loaded
 * once at entry by the shown level and the current minimum length, while a picked length is saved
 * and synced on every pick.
 */
package app.ui2

import app.actions.LambdaWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ApiClient
import app.data.EventTracker
import app.data.FilterLevelsResponse
import app.data.IntervalPicker
import app.data.PrefsStore
import app.ui.FilterStatsLoader
import app.onboarding.filterLevelTipRes
import app.theme.AppColors
import app.theme.Palette
import app.ui.ScreenComponents
import com.synerel.bombom.R
import kotlinx.coroutines.launch

/**
 * The parent's content filter for the profile [profileName] ("filters" route, ComposableRouteBuilder kind 11): the
 * onboarding's filter card without its cap, so the level goes from 1 (strictest) to 10, with the videos each level
 * and length allow (api/youtube/filter-levels), the shortest video length, and the shows blocked for the profile,
 * listed up to the level ([blockShowsScreen]). A level is kept when the slider is let go ([PageNavigationAction]
 * kind 0), a length when picked (LambdaWrapper kind 2); each change is reported and sent to the profile's settings ([ApiClient.syncSettings]),
 * and the feeds ask for it from then on.
 */
@Composable
fun ContentFilterScreen(api: ApiClient, prefs: PrefsStore, tracker: EventTracker, profileName: String, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The level shown while dragging; it can run ahead of prefs until the slider is released.
    val level = remember { mutableIntStateOf(prefs.contentFilterLevel) }
    // The last level saved and reported; it is the "from" of the tracked change and the key of the
    // show reload.
    var savedLevel by remember { mutableIntStateOf(prefs.contentFilterLevel) }
    val minSecondsState = remember { mutableIntStateOf(prefs.minVideoDurationSeconds) }
    val minSeconds by minSecondsState
    // Stays null until the filter-level stats arrive, which hides the allowed-count line; it is
    // typed Any? and cast where it is read.
    val stats = remember { mutableStateOf<Any?>(null) }
    val blockState = remember { BlockListViewModel() }
    LaunchedEffect(Unit) { FilterStatsLoader(api, prefs, stats, null, 1)(this) }
    // The blockable shows are those the saved level lets through.
    LaunchedEffect(savedLevel) { blockState.loadShows(api, prefs, tracker, savedLevel, null) }
    val color = levelColor(level.intValue)
    val onLevelSaved: () -> Unit = {
        PageNavigationAction(prefs, level, 0).invoke()
        if (prefs.contentFilterLevel != savedLevel) {
            tracker.track("content_filter_level_changed", mapOf("from" to savedLevel.toString(), "to" to prefs.contentFilterLevel.toString()))
            // Changing savedLevel restarts the LaunchedEffect keyed on it, so the blockable shows
            // are reloaded for the new level.
            savedLevel = prefs.contentFilterLevel
            // A sync failure is dropped by runCatching; the new level stays in prefs either way.
            scope.launch { runCatching { api.syncSettings(prefs) } }
        }
    }
    // Unlike the level, a length is synced on every pick, even one equal to the current value.
    val onLengthPicked: (Int) -> Unit = { seconds ->
        LambdaWrapper(prefs, tracker, minSecondsState, 2).invoke(seconds)
        scope.launch { runCatching { api.syncSettings(prefs) } }
    }
    Column(Modifier.fillMaxSize().background(Palette.background).statusBarsPadding().verticalScroll(rememberScrollState())) {
        ScreenComponents.TopBarWithBack(stringResource(R.string.onboarding_filter_title), onBack, null)
        Column(Modifier.padding(horizontal = 18.dp).padding(bottom = 18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(profileName, color = Palette.muted, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(level.intValue.toString(), color = color, fontSize = 34.sp, fontWeight = FontWeight.Bold)
            (stats.value as FilterLevelsResponse?)?.findValue(level.intValue, minSeconds)?.let { count ->
                Text(stringResource(R.string.content_filter_allowed_count, count.toString()), color = Palette.primary, fontSize = 14.sp)
            }
            levelSlider(level.intValue, color, { level.intValue = it }, onLevelSaved)
            Row {
                Text(stringResource(R.string.content_filter_stricter), Modifier.weight(1f), color = Palette.muted, fontSize = 12.sp)
                Text(stringResource(R.string.content_filter_looser), color = Palette.muted, fontSize = 12.sp)
            }
            // Levels above 5 tint the tip with the level colour, matching the bands of levelColor;
            // 5 and below use the primary text colour.
            Text(stringResource(filterLevelTipRes(level.intValue)), color = if (level.intValue > 5) color else Palette.primary, fontSize = 14.sp)
            Text(stringResource(R.string.video_length_filter_title), color = Palette.primary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            LengthOptionSelector.LengthOptions(minSeconds, color, onLengthPicked, Modifier)
            blockShowsScreen(blockState, api, prefs, tracker, scope, prefs.appLanguageCode, profileName)
        }
    }
}

/** The onboarding's level colours: mild up to 5, medium up to 7, red above. */
private fun levelColor(level: Int): Color = when {
    // With these bands, 5 is mild, 6 and 7 are medium and 8 to 10 the fixed red; the theme colours
    // come as packed values and are turned back into Color through toULong.
    level <= 5 -> Color(AppColors.levelMild().toULong())
    level <= 7 -> Color(AppColors.levelMedium().toULong())
    else -> Color(0xFFE8453C)
}
