/*
 * Renders a parent's list of shows that can be blocked, with a search field, optional filter chips
 * and one tappable row per show. blockShowsScreen reads the state holders of BlockListViewModel:
 * items, newKeys, savingKeys, pendingStates, loading and emptyState. It filters the items by query
 * and chip, then passes each remaining show to blockShowRow. A row tap calls toggle, and a failed
 * save offers retry, each given the ApiClient, PrefsStore, EventTracker and CoroutineScope passed
 * down from the screen. levelSlider and filterChip are shared controls, and FilterControls exposes
 * levelSlider and blockShowsScreen to callers that pass a Composer and default bitmasks
 * explicitly.
 */
@file:JvmName("BlockShowsKt")

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt
import app.data.ApiClient
import app.data.PrefsStore
import app.data.BlockableShow
import app.data.EventTracker
import app.images.RemoteImage
import app.theme.Palette.Highlight
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary
import app.ui.LanguageNameMapper
import app.ui.LanguageSupport
import app.ui.SearchField
import app.ui.matchesSearch

/**
 * Marks the blocked state throughout: the blocked chip, the row tint, the struck-through title,
 * the block button fill and the save error text.
 */
private val accentColor: Color = Color(0xFFE8453C)
/**
 * Shared neutral fill for unselected chips, the slider track base, thumbnail placeholders and the
 * unblocked button.
 */
val backgroundColor: Color = Color(0xFFF0F2F7)
const val noFlags: Int = 0

/**
 * With searchOnly set, the title, explainer, chips and new-shows hint are hidden, and no list
 * appears until the query is non-blank. onSearch fires once, together with the tracking event, on
 * the first non-blank query.
 */
@Composable
fun blockShowsScreen(
    blockState: BlockListViewModel,
    apiClient: ApiClient,
    prefs: PrefsStore,
    eventTracker: EventTracker,
    scope: CoroutineScope,
    languageCode: String?,
    kidName: String,
    modifier: Modifier = Modifier,
    searchOnly: Boolean = false,
    onSearch: () -> Unit = { },
) {
    // Held with remember, so the query, the filters and the tracking flag reset whenever the
    // screen leaves composition.
    var query by remember { mutableStateOf("") }
    // showHidden and showNew are kept mutually exclusive: each chip handler that turns one on
    // clears the other.
    var showHidden by remember { mutableStateOf(false) }
    var showNew by remember { mutableStateOf(false) }
    var searchTracked by remember { mutableStateOf(false) }

    // Reports the first non-blank search once per screen.
    LaunchedEffect(query) {
        // The effect restarts on every query change, and searchTracked lets only the first
        // non-blank query through. For example, typing "a" then "ab" reports once, and clearing
        // and retyping reports nothing more.
        if (query.isNotBlank() && !searchTracked) {
            searchTracked = true
            eventTracker.trackBlockShowsSearch()
            onSearch()
        }
    }

    // Each listed value is a key, so the filtered list is rebuilt only when the items, the query,
    // a filter flag or one of the three key sets changes.
    val filtered = remember(
        blockState.items.value,
        query,
        showHidden,
        showNew,
        blockState.newKeys.value,
        blockState.savingKeys.value,
        blockState.pendingStates.value,
    ) {
        // The blocked filter keeps blocked shows, and also unblocked shows that are saving or have
        // a failed save. A show just unblocked therefore stays visible with its spinner or retry
        // button instead of vanishing from the filtered list.
        blockState.items.value.filter { show ->
            if (showHidden && !show.blocked &&
                show.showKey !in blockState.savingKeys.value &&
                !blockState.pendingStates.value.containsKey(show.showKey)
            ) return@filter false
            // The new filter keeps only shows whose key is in newKeys.
            if (showNew && show.showKey !in blockState.newKeys.value) return@filter false
            // The search text is every localized name plus the search terms, joined by spaces, so
            // a match in any language keeps the show.
            matchesSearch(query, (show.names.values + show.searchTerms).joinToString(separator = " "))
        }
    }
    // Without search or filters, shows are split into watched and catalog sections.
    val grouped = !searchOnly && query.isBlank() && !showHidden && !showNew

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (!searchOnly) {
            Text(
                stringResource(R.string.block_shows_title),
                color = TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                stringResource(R.string.block_shows_explainer),
                color = TextSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            )
        }
        // Shown in both modes, unlike the title and explainer above it.
        Text(stringResource(R.string.block_shows_scope_all), color = TextSecondary, fontSize = 13.sp)

        SearchField(value = query, onValueChange = { query = it }, placeholder = stringResource(R.string.block_shows_search_placeholder))

        // For example, with no blocked shows and no new keys, no chip row appears. If the blocked
        // filter is on when the last show is unblocked, the row and the blocked chip stay so the
        // filter can still be turned off.
        if (!searchOnly && (showHidden || blockState.selectedCount > 0 || blockState.newKeys.value.isNotEmpty())) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Same rule as above: the blocked chip stays while its filter is active, even at a
                // count of zero.
                if (showHidden || blockState.selectedCount > 0) {
                    filterChip(
                        stringResource(R.string.block_shows_blocked_chip, blockState.selectedCount),
                        showHidden,
                        accentColor,
                    ) {
                        showHidden = !showHidden
                        showNew = false
                    }
                }
                if (blockState.newKeys.value.isNotEmpty()) {
                    filterChip(
                        stringResource(R.string.block_shows_new_chip, blockState.newKeys.value.size),
                        showNew,
                        Highlight,
                    ) {
                        showNew = !showNew
                        showHidden = false
                    }
                }
                // "All" reads as selected exactly when neither filter is on, and tapping it clears
                // both.
                filterChip(
                    stringResource(R.string.block_shows_all_chip),
                    !showHidden && !showNew,
                    TextPrimary,
                ) {
                    showHidden = false
                    showNew = false
                }
            }
        }

        if (!searchOnly && blockState.newKeys.value.isNotEmpty()) {
            Text(
                stringResource(R.string.block_shows_new_hint, blockState.newKeys.value.size),
                color = Highlight,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp,
            )
        }

        when {
            // Branch order matters. A blank query in search-only mode shows nothing. The spinner
            // and the load error appear only while there are no items at all, so a reload with
            // existing items keeps the rows on screen. The no-results text covers a non-empty list
            // that the filters emptied.
            searchOnly && query.isBlank() -> {}
            blockState.loading.value && blockState.items.value.isEmpty() ->
                CircularProgressIndicator(
                    modifier = Modifier.padding(vertical = 20.dp).size(28.dp),
                    color = Highlight,
                )
            blockState.emptyState.value && blockState.items.value.isEmpty() ->
                Text(
                    stringResource(R.string.block_shows_load_error),
                    color = TextSecondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            filtered.isEmpty() ->
                Text(
                    stringResource(R.string.block_shows_no_results),
                    color = TextSecondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            // Only in the plain unfiltered view are rows split by watch count. Shows with
            // watchedCount above zero go under the header naming the child, and shows with zero go
            // under the catalog header.
            grouped -> {
                val watched = filtered.filter { it.watchedCount > 0 }
                val catalog = filtered.filter { it.watchedCount == 0 }
                if (watched.isNotEmpty()) {
                    sectionHeader(stringResource(R.string.block_shows_watched_section, kidName))
                    watched.forEach { show -> blockShowRow(show, blockState, apiClient, prefs, eventTracker, scope, languageCode) }
                }
                if (catalog.isNotEmpty()) {
                    sectionHeader(stringResource(R.string.block_shows_catalog_section))
                    catalog.forEach { show -> blockShowRow(show, blockState, apiClient, prefs, eventTracker, scope, languageCode) }
                }
            }
            else -> filtered.forEach { show -> blockShowRow(show, blockState, apiClient, prefs, eventTracker, scope, languageCode) }
        }
    }
}

/**
 * Picks an integer level from 1 to 10 across ten positions: the 1..10 range with 8 steps in
 * between. An optional maxValue caps the level and draws a tick where the cap sits. onLevelChange
 * reports every rounded move, and onCommit runs once when the drag or tap ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("levelSlider")
fun levelSlider(value: Int, trackColor: Color, onLevelChange: (Int) -> Unit, onCommit: () -> Unit, maxValue: Int? = null) {
    // dragging turns true on the first change of a gesture and false in onValueChangeFinished, so
    // the haptic tick plays once per gesture rather than on every step.
    val haptic = LocalHapticFeedback.current
    var dragging by remember { mutableStateOf(false) }
    // The cap is clamped to 1..10 before use. For example, maxValue 6 gives (6 − 1) / 9 ≈ 0.556,
    // so the tick sits at about 56% of the track width, and maxValue 1 puts it at the start.
    val maxFraction: Float? = if (maxValue != null) (maxValue.coerceIn(1, 10) - 1) / 9f else null
    // The incoming value is clamped to 1 and the cap, so the thumb never shows past the limit.
    // During a drag, a raw 8.4 with cap 6 rounds to 8 and is reported as 6.
    val sliderValue = value.coerceIn(1, if (maxValue != null) maxValue.coerceIn(1, 10) else 10).toFloat()
    Slider(
        value = sliderValue,
        onValueChange = { raw ->
            val level = raw.roundToInt().coerceIn(1, maxValue?.coerceIn(1, 10) ?: 10)
            if (!dragging) {
                dragging = true
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            onLevelChange(level)
        },
        onValueChangeFinished = {
            dragging = false
            onCommit()
        },
        steps = 8,
        thumb = {
            Box(Modifier.size(20.dp).clip(CircleShape).background(Color.White))
        },
        track = { sliderState ->
            val fraction = ((sliderState.value - 1f) / 9f).coerceIn(0f, 1f)
            Box(Modifier.fillMaxWidth().height(6.dp).clip(CircleShape).background(backgroundColor)) {
                // The fill width maps level 1 to 0 and level 10 to the full width, for example
                // level 4 to (4 − 1) / 9 ≈ 0.33.
                Box(Modifier.fillMaxWidth(fraction).height(6.dp).background(trackColor))
                // The tick is a 2 dp bar placed at the right end of a box that is limit wide, so
                // it lands exactly at the cap's position.
                maxFraction?.let { limit ->
                    Box(Modifier.fillMaxWidth(limit).height(6.dp), contentAlignment = Alignment.CenterEnd) {
                        Box(Modifier.width(2.dp).height(6.dp).background(TextSecondary))
                    }
                }
            }
        },
        valueRange = 1f..10f,
    )
}

/**
 * A selected chip fills with the given color and uses white text, and an unselected one uses the
 * neutral fill. Clipping before clickable keeps the ripple inside the pill, and padding after
 * clickable makes the whole pill the tap target.
 */
@Composable
@JvmName("filterChip")
fun filterChip(label: String, selected: Boolean, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(if (selected) color else backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 7.dp),
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else TextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Plain label placed above the watched and catalog groups, with a little top padding to separate
 * it from the rows above.
 */
@Composable
fun sectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 4.dp),
        color = TextSecondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * One show's row. The toggle state comes from show.blocked, and the view model's savingKeys and
 * pendingStates decide whether a spinner or a save error with a retry button is shown.
 */
@Composable
fun blockShowRow(
    show: BlockableShow,
    blockState: BlockListViewModel,
    apiClient: ApiClient,
    prefs: PrefsStore,
    eventTracker: EventTracker,
    scope: CoroutineScope,
    languageCode: String?,
) {
    // A row counts as pending while its key is in savingKeys; clicks on it are disabled then,
    // so a second toggle cannot start during a save.
    val pending = show.showKey in blockState.savingKeys.value
    val blocked = show.blocked
    // For example, channelCount 3 with videoCount 40 shows both counts, while a single channel
    // shows only the video count.
    val videosLabel = if (show.channelCount > 1) stringResource(R.string.block_shows_channels_and_videos, show.channelCount, show.videoCount) else stringResource(R.string.block_shows_videos_only, show.videoCount)
    // The blocked state takes priority over the watch count, and an unwatched, unblocked show adds
    // nothing after the counts.
    val watchedStatus = if (blocked) " · " + stringResource(R.string.block_shows_blocked_state) else if (show.watchedCount > 0) " · " + stringResource(R.string.block_shows_watched_times, show.watchedCount) else ""
    val locale = LanguageSupport.currentLocale()
    // For "language", the tag lists the show's video languages as display names in the current
    // locale, and "region" uses fixed text. Any other reason, including null, gives no tag, and
    // then the counts line is shown instead.
    val hiddenTag = when (show.hiddenReason) {
        "language" -> stringResource(R.string.block_shows_hidden_language_mark, show.videoLanguageCodes.joinToString(", ") { LanguageSupport.displayName(it, locale) })
        "region" -> stringResource(R.string.block_shows_hidden_region_mark)
        else -> null
    }
    // The dialog can only open from the tag row, so hiddenTag is non-null whenever it shows.
    // orEmpty only satisfies the type.
    var showInfo by remember { mutableStateOf(false) }
    if (showInfo) {
        AlertDialog(
            onDismissRequest = { showInfo = false },
            confirmButton = {
                TextButton(onClick = { showInfo = false }) { Text(stringResource(android.R.string.ok)) }
            },
            title = { Text(stringResource(R.string.block_shows_hidden_title)) },
            text = { Text(hiddenTag.orEmpty()) },
        )
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The row is clipped before it is tinted and made clickable, so the tint and the ripple
        // share the rounded shape. The test tag carries the show key so each row can be found.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(if (blocked) accentColor.copy(alpha = 0.08f) else Color.Transparent)
                .clickable(enabled = !pending, onClick = { blockState.toggle(show, apiClient, prefs, eventTracker, scope) })
                .testTag("parent.blockShows.row.${show.showKey}")
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Blocked thumbnails are dimmed to 45% to match the struck-through title.
            RemoteImage(
                show.thumbnailUrl,
                null,
                Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(backgroundColor)
                    .alpha(if (blocked) 0.45f else 1f),
            )
            Column(modifier = Modifier.weight(1f)) {
                // A null languageCode is passed to localizedName as an empty string.
                Text(
                    show.localizedName(languageCode.orEmpty()),
                    color = if (blocked) accentColor else if (hiddenTag != null) TextSecondary else TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = if (blocked) TextDecoration.LineThrough else null,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // When a hidden tag exists, it replaces the subtitle, so the "saving" text is not
                // shown for such rows. The spinner in the button still marks the pending save.
                if (hiddenTag != null) {
                    Row(
                        modifier = Modifier.clickable { showInfo = true },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            hiddenTag,
                            modifier = Modifier.weight(1f, fill = false),
                            color = Highlight,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Icon(
                            Icons.Filled.Info,
                            contentDescription = stringResource(R.string.block_shows_hidden_title),
                            modifier = Modifier.size(14.dp),
                            tint = Highlight,
                        )
                    }
                } else {
                    // While saving, this text replaces the counts and the watch status.
                    Text(
                        if (pending) stringResource(R.string.saving) else videosLabel + watchedStatus,
                        color = if (blocked) accentColor.copy(alpha = 0.8f) else TextSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(if (blocked) accentColor else backgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                // The spinner takes the icon's place during a save, with its color following the
                // button fill: white on the blocked accent, grey on the neutral fill.
                if (pending) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = if (blocked) Color.White else TextSecondary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Icon(
                        Icons.Filled.Block,
                        contentDescription = null,
                        modifier = Modifier.size(17.dp),
                        tint = if (blocked) Color.White else TextSecondary.copy(alpha = 0.65f),
                    )
                }
            }
        }
        // A failed save keeps the error text and a retry button under the row until pendingStates no
        // longer holds the key.
        if (blockState.pendingStates.value.containsKey(show.showKey)) {
            // The error and retry tags also carry the show key, matching the row's tag.
            Text(
                stringResource(R.string.block_shows_save_error),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag("parent.blockShows.error.${show.showKey}"),
                color = accentColor,
                fontSize = 14.sp,
            )
            // Retrying uses the same collaborators as the original toggle.
            TextButton(
                onClick = { blockState.retry(show, apiClient, prefs, eventTracker, scope) },
                modifier = Modifier.testTag("parent.blockShows.retry.${show.showKey}"),
            ) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
        }
    }
}

/** [levelSlider] and [blockShowsScreen] in the lowered forms the onboarding screen calls them in. */
object FilterControls {
    /** Lowered levelSlider(value, trackColor, onLevelChange, onCommit, maxValue); $default 16 maxValue. */
    @JvmStatic
    fun LevelSlider(value: Int, trackColor: Long, onLevelChange: Function1<*, *>, onCommit: Function0<*>, maxValue: Int,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        // Bit 16 of default means maxValue was omitted, and then null is passed so no cap applies.
        // trackColor is read as the packed bits of a Color.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            levelSlider(value, Color(trackColor.toULong()), onLevelChange as (Int) -> Unit, onCommit as () -> Unit,
                if (default and 16 != 0) null else maxValue)
        }
        // The content lambda is invoked directly with the caller's composer and changed flags of
        // 0.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** Lowered blockShowsScreen(...); $default 128 modifier, 256 searchOnly, 512 onSearch. */
    @JvmStatic
    fun BlockInput(blockState: BlockListViewModel, apiClient: ApiClient, prefs: PrefsStore, eventTracker: EventTracker, scope: CoroutineScope,
        languageCode: String?, kidName: String, modifier: Modifier?, searchOnly: Boolean, onSearch: Function0<*>,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        // Bits 128, 256 and 512 of default select the parameter defaults: the plain Modifier,
        // searchOnly false and a no-op onSearch. A null modifier also falls back to Modifier.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = {
            blockShowsScreen(blockState, apiClient, prefs, eventTracker, scope, languageCode, kidName,
                if (default and 128 != 0) Modifier else modifier ?: Modifier, if (default and 256 != 0) false else searchOnly,
                if (default and 512 != 0) ({ }) else onSearch as () -> Unit)
        }
        // Invoked the same way as LevelSlider, with the caller's composer and changed flags of 0.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
