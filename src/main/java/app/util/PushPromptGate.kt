/*
 * Holds process-wide flags and caches, plus a Compose notifications screen and a few static
 * helpers, all in one companion so Java can reach them as static members. The screen keeps the
 * loaded groups, the open group's id and the last group to mark read in Compose state. Two
 * launched effects start loading and marking read. Each recomposition then picks one of four views
 * from that state: spinner, one group's filtered items, the group list, or an empty message. The
 * remaining helpers build an interface proxy, expose font weights and read the app's installer
 * package name.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.util

import w0.*
import d5.*
import v1.*
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow as libraryShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.ApiClient
import app.data.NotificationGroupModel
import app.data.PrefsStore
import app.notifications.EmptyNotificationsMessage
import app.notifications.loadNotificationGroups
import app.notifications.notificationGroups
import app.notifications.notificationItems
import app.ui.FilterChips
import app.ui.ScreenComponents.TopBarWithBack as ScreenHeader
import app.ui.SearchField
import app.ui.bottomContentPadding
import app.ui.defaultLanguage
import app.ui.markGroupRead
import app.ui.matchesSearch as matchesQuery
import app.ui.rememberNotificationTypes
import com.google.android.gms.cast.framework.media.internal.ResourceProvider
import com.google.android.gms.internal.play_billing.j2
import com.synerel.bombom.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Collections
import okhttp3.internal.toNonNegativeInt
import f2.g
import o1.c
import o1.d

abstract class PushPromptGate {

    companion object {
        /** Set once home's push prompt (HomeSignalTask mode 1) has shown in this process, so it shows once a run. */
        @JvmField
        @Volatile
        var promptShown: Boolean = false

        @JvmField
        @Volatile
        var cachedCount: Int = 0

        @JvmField
        @Volatile
        var lastTimestamp: Long = 0L

        @JvmField
        @Volatile
        var initialized: Boolean = false

        @JvmField
        var firstIconCache: v1.e_2? = null

        @JvmField
        var secondIconCache: v1.e_2? = null

        @JvmField
        var thirdIconCache: v1.e_2? = null

        @JvmField
        var fourthIconCache: v1.e_2? = null

        /** True unless the byte is a UTF-8 continuation byte (0x80..0xBF). */
        @JvmStatic
        fun isNotTrailingByte(value: Byte): Boolean = value > -65

        /**
         * Fills the available space and centres its content; the screen below uses it for the
         * loading spinner and the empty message.
         */
        @Composable
        @JvmStatic
        fun FullSizeBox(content: @Composable BoxScope.() -> Unit) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                content()
            }
        }

        @Composable
        @JvmStatic
        fun NotificationsScreen(
            api: ApiClient,
            prefs: PrefsStore,
            onOpenReports: (String, String) -> Unit,
            onClose: () -> Unit,
        ) {
            val uriHandler = LocalUriHandler.current
            // Null means the groups have not loaded yet, which shows the spinner; an empty list is
            // a separate case that ends in the empty message.
            val groupsState = remember { mutableStateOf<List<NotificationGroupModel>?>(null) }
            // Only the selected group id uses rememberSaveable, so it outlives recreation while
            // the groups list is loaded again.
            val selectedGroupIdState = rememberSaveable { mutableStateOf<String?>(null) }
            val readGroupIdState = remember { mutableStateOf<String?>(null) }
            // Keyed on the selected id, so the query and the type filter below reset whenever a
            // group is opened or closed.
            var searchQuery by remember(selectedGroupIdState.value) { mutableStateOf("") }
            var typeFilter by remember(selectedGroupIdState.value) { mutableStateOf<String?>(null) }
            val notificationTypes = rememberNotificationTypes(api, prefs)
            // A blank stored language falls back to defaultLanguage().
            val language = prefs.language().ifBlank { defaultLanguage() }

            // The Unit key starts this load once when the screen enters composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                loadNotificationGroups(api, prefs, groupsState, selectedGroupIdState)
            }
            // Restarts whenever readGroupIdState changes, and Compose cancels the previous run
            // when the key changes.
            LaunchedEffect(readGroupIdState.value) {
                markGroupRead(readGroupIdState, api, prefs)
            }

            // This is null when no id is selected, or when the saved id matches none of the loaded
            // groups; in that case the group list shows instead.
            val selectedGroup = groupsState.value?.firstOrNull { it.id == selectedGroupIdState.value }

            Column(modifier = Modifier.fillMaxSize().statusBarsPadding().imePadding()) {
                val title = selectedGroup?.title(language) ?: stringResource(R.string.notifications_title)
                ScreenHeader(
                    title,
                    {
                        // Back first closes an open group and returns to the list; only from the
                        // list does it leave the screen.
                        if (selectedGroup != null) {
                            selectedGroupIdState.value = null
                        } else {
                            onClose()
                        }
                    },
                    null,
                )
                val groups = groupsState.value
                // Loading is checked first, so a restored selection has no effect until the groups
                // arrive.
                when {
                    groups == null -> FullSizeBox { CircularProgressIndicator() }
                    selectedGroup != null -> {
                        Column {
                            val weeklyReportTitle = stringResource(R.string.notification_type_weekly_report)
                            // The filter is recomputed only when the group, query, language or
                            // type filter changes.
                            val filteredItems = remember(selectedGroup, searchQuery, language, typeFilter) {
                                selectedGroup.items.filter { item ->
                                    if (typeFilter != null && item.type != typeFilter) {
                                        return@filter false
                                    }
                                    // An item with no localized title is searched under the
                                    // weekly-report label, so typing that label finds it.
                                    val itemTitle = item.localized("title", language) ?: weeklyReportTitle
                                    // listOfNotNull skips missing parts, so for example a title
                                    // and source with no body or date join as "title source".
                                    val searchText = listOfNotNull(
                                        itemTitle,
                                        item.localized("body", language),
                                        item.source,
                                        item.createdAt?.take(10),
                                    ).joinToString(" ")
                                    matchesQuery(searchQuery, searchText)
                                }
                            }
                            SearchField(
                                value = searchQuery,
                                onValueChange = { searchQuery = it },
                                placeholder = stringResource(R.string.notifications_search_placeholder),
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                            )
                            FilterChips(
                                options = notificationTypes,
                                selected = typeFilter,
                                allLabel = stringResource(R.string.notifications_filter_all),
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                onSelect = { typeFilter = it },
                            )
                            LazyColumn(
                                contentPadding = PaddingValues(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = bottomContentPadding(),
                                ),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                            ) {
                                notificationItems(filteredItems, uriHandler, onOpenReports, language)
                            }
                        }
                    }
                    // A list of groups that are all empty falls through to the empty message, just
                    // as an empty list does.
                    groups.isNotEmpty() && groups.any { it.items.isNotEmpty() } -> {
                        LazyColumn(
                            contentPadding = PaddingValues(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = bottomContentPadding(),
                            ),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // The group list gets the state holders themselves, so it can change
                            // the selection, the read group and the groups.
                            notificationGroups(groups, selectedGroupIdState, readGroupIdState, groupsState, language)
                        }
                    }
                    else -> FullSizeBox { EmptyNotificationsMessage() }
                }
            }
        }

        /**
         * A null handler returns null rather than building a proxy. Proxy.newProxyInstance throws
         * IllegalArgumentException if type is not an interface visible to this class's loader.
         */
        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) {
                return null
            }
            return type.cast(Proxy.newProxyInstance(PushPromptGate::class.java.classLoader, arrayOf(type), handler))
        }

        @JvmStatic
        fun strongWeight(): androidx.compose.ui.text.font.FontWeight = w2.j_2.l

        @JvmStatic
        fun mediumWeight(): androidx.compose.ui.text.font.FontWeight = w2.j_2.j

        @JvmStatic
        fun lightWeight(): androidx.compose.ui.text.font.FontWeight = w2.j_2.i

        /**
         * Returns "(none)" when the installer is null or blank, and null when the lookup throws,
         * so callers can tell "no installer" from "lookup failed".
         */
        @JvmStatic
        fun installerPackageName(context: Context): String? {
            return runCatching {
                val packageName = context.packageName
                // From API 30 the installer is read from getInstallSourceInfo; earlier versions
                // use the older getInstallerPackageName.
                val installer = if (Build.VERSION.SDK_INT >= 30) {
                    context.packageManager.getInstallSourceInfo(packageName).installingPackageName
                } else {
                    context.packageManager.getInstallerPackageName(packageName)
                }
                installer?.takeUnless { it.isBlank() } ?: "(none)"
            }.getOrNull()
        }

    }

}
