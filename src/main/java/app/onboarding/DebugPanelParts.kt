/*
 * Composables and one helper for the developer panel: info cards, the watch-page variant override,
 * an episode grid with its nudge, and an article list grouped by day with a search field. Screen
 * state arrives as MutableState holders owned by the caller. Several of these are star-typed and
 * cast here, so each must hold the type its reader expects. trackSettingChanged keeps two sets
 * apart: every edit marks a field, but only the field's first edit is reported.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.EventTracker
import app.data.InfoRow
import app.data.PrefsStore
import app.data.WatchVariant

// The parts DebugPanelLambda's kinds draw and call.

/** A video of the episode grid (DebugPanelLambda kind 5), keyed by its id. */
data class EpisodeEntry(val videoId: String)

/** An article of the article list (DebugPanelLambda kinds 3 and 7), keyed by channel and date. */
data class CodeArticle(val channelId: String, val date: String)

/**
 * Marks [field] as edited and tracks its first change only: a field already in [trackedFields]
 * is not tracked again.
 */
fun trackSettingChanged(
    editedFields: MutableSet<String>,
    trackedFields: MutableSet<String>,
    tracker: EventTracker,
    field: String,
) {
    /**
     * Every call marks the field as edited, whether or not it was tracked before.
     */
    editedFields.add(field)
    /**
     * MutableSet.add returns false for a field already present, so changing field "x" twice sends
     * one setting_changed event for as long as the set lives.
     */
    if (trackedFields.add(field)) {
        tracker.track("setting_changed", mapOf("field" to field))
    }
}

/** A titled card of label: value rows (the developer-info sheet). */
@Composable
fun DebugInfoCard(title: String, rows: List<InfoRow>) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            rows.forEach { row ->
                Text("${row.label}: ${row.value}", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * The watch-page variant: the assigned one, and chips that set or clear the manual override.
 * [tick] is read so the card redraws when the sheet is refreshed.
 */
@Composable
fun WatchPageOverrideCard(settings: PrefsStore, tick: () -> Int) {
    // Reading the value during composition makes each new tick redraw the card, even though the
    // value itself is unused.
    tick()
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            WatchPageVariantHeader(settings)
            WatchPageVariantChips(settings)
        }
    }
}

/** The assigned watch-page variant and its override. */
@Composable
fun WatchPageVariantHeader(settings: PrefsStore) {
    Text("Watch page", style = MaterialTheme.typography.titleSmall)
    // A null override is shown as "none".
    Text("Assigned: ${settings.pageVariant} · override: ${settings.pageVariantOverride.value?.id ?: "none"}", style = MaterialTheme.typography.bodySmall)
}

/** One chip per variant that sets the override, and "none" that clears it. */
@Composable
fun WatchPageVariantChips(settings: PrefsStore) {
    // The override is read once, so the none chip and the variant chips all judge their selection
    // against the same value.
    val override = settings.pageVariantOverride.value
    // The variants offered are the assigned one and those of the experiment weights ("id:weight,...").
    val ids = (listOf(settings.pageVariant) +
        settings.prefs.getString("experiment_watch_page_weights", "").orEmpty().split(",")
            .map { it.substringBefore(":").trim() }.filter { it.isNotEmpty() }).distinct()
    // With assigned variant "a" and weights "a:50, b:50", the chips are none, a, b. An empty
    // weights pref adds nothing, because its single blank entry is filtered out.
    Row {
        // Clicking none clears the override, and this chip is selected while no override is set.
        FilterChip(selected = override == null, onClick = { settings.setPageVariantOverride(null) }, label = { Text("none") })
        ids.forEach { id ->
            FilterChip(
                selected = override?.id == id,
                onClick = { settings.setPageVariantOverride(WatchVariant(id)) },
                label = { Text(id) },
                modifier = Modifier.padding(start = 6.dp),
            )
        }
    }
}

/** One video of the episode grid; a tap runs [onClick]. */
@Composable
fun EpisodeCard(entry: EpisodeEntry, episodes: List<EpisodeEntry>, settings: PrefsStore, onClick: () -> Unit) {
    Card(modifier = Modifier.padding(4.dp).clickable(onClick = onClick)) {
        // Numbering starts at 1 from the entry's position in the list. Entries that are equal by
        // videoId share the first one's number, and an entry missing from the list shows 0.
        Text("${episodes.indexOf(entry) + 1}. ${entry.videoId}", modifier = Modifier.padding(8.dp))
    }
}

/** The nudge after the episodes, shown while [state] holds true; it can be opened or dismissed. */
@Composable
fun NudgeSection(state: State<*>, dataState: List<EpisodeEntry>, onDismiss: () -> Unit, onTap: () -> Unit) {
    // Anything other than a true Boolean hides the section, and so does an empty episode list.
    if (state.value != true || dataState.isEmpty()) return
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        TextButton(onClick = onTap) { Text("More") }
        TextButton(onClick = onDismiss) { Text("Dismiss") }
    }
}

/** One day of the article list; a tap opens or closes the day. */
@Composable
fun DaySection(
    schedule: CodeArticle,
    schedules: List<CodeArticle>,
    selectedVideoId: MutableState<String?>,
    expandedDays: MutableState<*>,
    childZones: MutableState<String>,
    appLanguage: String,
) {
    // The holder must hold a Set<String>, because the cast is not checked when it is made.
    @Suppress("UNCHECKED_CAST")
    val expanded = expandedDays as MutableState<Set<String>>
    // Days are keyed by channel and date, so the same date under two channels opens and closes
    // separately.
    val key = "${schedule.channelId}-${schedule.date}"
    Column(modifier = Modifier.fillMaxWidth().clickable {
        // A tap removes the key when it is present and adds it otherwise. The set is replaced
        // rather than changed in place, so the state change is noticed.
        expanded.value = if (key in expanded.value) expanded.value - key else expanded.value + key
    }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(schedule.date, style = MaterialTheme.typography.titleSmall)
        if (key in expanded.value) {
            // An open day lists the channels of every schedule with that date, not only this key's
            // channel.
            schedules.filter { it.date == schedule.date }.forEach { Text(it.channelId) }
        }
    }
}

/** The search field above the article list. */
@Composable
fun SearchScreen(query: MutableState<String>) {
    // Each keystroke is written straight into the query state.
    TextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        singleLine = true,
    )
}

@Composable
fun SectionHeader(title: String) {
    Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

/** The article at [index]; a tap opens it. */
@Composable
fun ArticleRow(articles: List<CodeArticle>, index: Int, settings: PrefsStore, openedArticle: MutableState<*>) {
    // An index outside the list throws.
    val article = articles[index]
    @Suppress("UNCHECKED_CAST")
    val opened = openedArticle as MutableState<CodeArticle?>
    // A tap stores the article in the opened holder, which must accept a CodeArticle.
    Text(
        "${article.date} · ${article.channelId}",
        modifier = Modifier.fillMaxWidth().clickable { opened.value = article }.padding(horizontal = 16.dp, vertical = 10.dp),
    )
}
