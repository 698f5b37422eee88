/*
 * Fetches the device's notification groups, publishes them into shared states and draws them in a
 * lazy list: one row per group, and one card per item of an open group. Three states tie the
 * pieces together: groupsState holds the list, selectedGroupIdState holds the open group, and
 * readGroupIdState holds the group last handed on to be marked read. A group tap writes all three.
 * openNotification decides where an item's tap leads, trying the weekly report route first and its
 * web link otherwise.
 */
package app.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.ApiClient
import app.data.NotificationGroupModel
import app.data.NotificationItemModel
import app.data.PrefsStore
import app.data.fetchNotifications
import app.theme.Palette
import app.ui2.ListItemContent
import com.synerel.bombom.R
import kotlinx.coroutines.CancellationException

/** The device's notification groups (`api/notifications`), empty when they can't be had. */
suspend fun fetchNotificationGroups(api: ApiClient, prefs: PrefsStore): List<NotificationGroupModel> = try {
    // The groups are requested for this install's device id, read from the prefs.
    api.fetchNotifications(prefs.deviceId).groups
} catch (e: CancellationException) {
    // Cancellation is rethrown so that a cancelled caller stops instead of receiving an empty
    // list. Any other exception becomes an empty list.
    throw e
} catch (e: Exception) {
    emptyList()
}

/**
 * Loads the device's notification groups (`api/notifications`) into [groupsState]; a failed load
 * shows as no groups. A group kept open across a recreation ([selectedGroupIdState]) that the
 * server no longer lists is closed.
 */
suspend fun loadNotificationGroups(
    api: ApiClient,
    prefs: PrefsStore,
    groupsState: MutableState<List<NotificationGroupModel>?>,
    selectedGroupIdState: MutableState<String?>,
) {
    val groups = fetchNotificationGroups(api, prefs)
    // The open group is cleared before the new list is published, so the screen never holds an
    // open id missing from the list. An empty result always closes it.
    if (groups.none { it.id == selectedGroupIdState.value }) selectedGroupIdState.value = null
    groupsState.value = groups
}

/**
 * One row per group: its title, the latest item's body and its unread count. A tap opens the
 * group ([selectedGroupIdState]); a group with unread items is also handed to
 * [readGroupIdState] to be marked read, and its count is cleared in [groupsState].
 */
fun LazyListScope.notificationGroups(
    groups: List<NotificationGroupModel>,
    selectedGroupIdState: MutableState<String?>,
    readGroupIdState: MutableState<String?>,
    groupsState: MutableState<List<NotificationGroupModel>?>,
    language: String,
) {
    // Group ids serve as the item keys, so they must be unique within the list.
    items(groups, key = { it.id }) { group ->
        Surface(
            modifier = Modifier.fillMaxWidth().clickable {
                // Every tap opens the group, but marking read happens only while it still has
                // unread items, so a group already read is not handed on again.
                selectedGroupIdState.value = group.id
                if (group.unreadCount > 0) {
                    readGroupIdState.value = group.id
                    // The count is zeroed at once in a local copy of the list, and the other
                    // groups stay as they were.
                    groupsState.value = groups.map { if (it.id == group.id) it.copy(unreadCount = 0) else it }
                }
            },
            shape = RoundedCornerShape(14.dp),
            color = MaterialTheme.colorScheme.surface,
        ) {
            NotificationGroupRow(group, language)
        }
    }
}

@Composable
private fun NotificationGroupRow(group: NotificationGroupModel, language: String) {
    Row(
        modifier = Modifier.padding(14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes the spare width, which pushes the unread badge to the end of the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(group.title(language), fontWeight = FontWeight.SemiBold)
            // The preview is the first item's body in the given language. With no items, or no
            // body, the line is left out.
            val body = group.items.firstOrNull()?.localized("body", language)
            if (body != null) {
                Text(
                    body,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = .6f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // A count of zero or less shows no badge.
        if (group.unreadCount > 0) {
            Box(
                modifier = Modifier.size(22.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "${group.unreadCount}",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * One card per item of an open group (ListItemContent kind 0): a weekly report's card opens that week's report of its
 * profile through [onOpenReports] (weekStart, installId); an item with a web link opens it through [uriHandler]; other
 * items are not clickable. Unread items are outlined.
 */
fun LazyListScope.notificationItems(
    items: List<NotificationItemModel>,
    uriHandler: UriHandler,
    onOpenReports: (String, String) -> Unit,
    language: String,
) {
    // A two-argument function of its own: ListItemContent checks the callback's arity, and the route's callback
    // (NavArgAction) is a one-argument function too.
    val onNavigate: (String, String) -> Unit = { weekStart, installId -> onOpenReports(weekStart, installId) }
    // The rows, keyed by the items' ids (MultiCaseLambda kind 4: ListItemRow of ListItemContent kind 0).
    app.actions.MultiCaseLambda(items, uriHandler, onNavigate, language).invoke(this)
}

/** Opens what [item] leads to: its week's report through [onNavigate] (weekStart, installId), else its web link. */
@Suppress("UNCHECKED_CAST")
fun openNotification(item: NotificationItemModel, uriHandler: UriHandler, onNavigate: Function2<*, *, *>) {
    // Both report fields must be present to open the report. With either one missing the web link
    // is used instead, and with no link the tap does nothing.
    val weekStart = item.weekStart
    val installId = item.installId
    // onNavigate is cast without a check, so it must take two strings with weekStart first.
    if (weekStart != null && installId != null) (onNavigate as (String, String) -> Unit)(weekStart, installId)
    else item.url?.let { uriHandler.openUri(it) }
}

/** An item's title (the weekly report's when it has none), body, link label and day, with a dot while [unread]. */
@Composable
fun NotificationItemCard(unread: Boolean, item: NotificationItemModel, language: String) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Without a localized title, the card falls back to the weekly report string. Unread
            // items are drawn in a heavier weight.
            Text(
                item.localized("title", language) ?: stringResource(R.string.notification_type_weekly_report),
                fontWeight = if (unread) FontWeight.ExtraBold else FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            item.localized("body", language)?.let { body ->
                Text(body, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f), style = MaterialTheme.typography.bodyLarge)
            }
            // The label is looked up in the app language, then in English, then as any value. For
            // example, language "de" with only an "en" entry shows that entry, and an empty map
            // shows no chip.
            val label = item.ctaLabel?.let { it[language] ?: it["en"] ?: it.values.firstOrNull() }
            if (label != null) {
                Surface(modifier = Modifier.padding(top = 2.dp), shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.primaryContainer) {
                    Text(label, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), style = MaterialTheme.typography.labelMedium)
                }
            }
            // The first ten characters of the timestamp are the date part of an ISO-8601 value. A
            // missing timestamp leaves an empty line that still takes up space.
            Text(
                item.createdAt?.take(10).orEmpty(),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The unread dot sits after the text column, at the row's end.
        if (unread) {
            Box(Modifier.padding(start = 8.dp).size(9.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary))
        }
    }
}

/** Shown when the device has no notifications, or none with items. */
@Composable
fun EmptyNotificationsMessage() {
    Text(
        stringResource(R.string.notifications_empty),
        color = Palette.textSecondary,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.padding(24.dp),
    )
}
