package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.data.ApiClient
import app.data.NotificationsMarkReadRequest
import app.data.PrefsStore
import kotlinx.coroutines.CancellationException

/**
 * Marks the group in [readGroupIdState], if any, read for this device (`api/notifications/read`
 * with the group's key). A failure is dropped: the group shows unread again on the next load.
 */
suspend fun markGroupRead(readGroupIdState: MutableState<String?>, api: ApiClient, prefs: PrefsStore) {
    val groupKey = readGroupIdState.value ?: return
    val body = NotificationsMarkReadRequest(prefs.deviceId, groupKey)
    try {
        api.post("api/notifications/read", api.json.encodeToString(NotificationsMarkReadRequest.serializer(), body))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Dropped, as ApiClient.markNotificationRead drops it.
    }
}

/**
 * The notification types the parent can filter by, as (type, label) pairs in the order the
 * device's notifications list them: each type is named by the title, in the app language, of the
 * group its items come in. Empty until loaded, or when the load fails.
 */
@Composable
fun rememberNotificationTypes(api: ApiClient, prefs: PrefsStore): List<Pair<String, String>> {
    val types = remember { mutableStateOf(emptyList<Pair<String, String>>()) }
    LaunchedEffect(api, prefs) {
        val language = prefs.language().ifBlank { defaultLanguage() }
        val groups = app.notifications.fetchNotificationGroups(api, prefs)
        types.value = groups.flatMap { group -> group.items.mapNotNull { it.type }.map { it to group.title(language) } }.distinctBy { it.first }
    }
    return types.value
}
