/*
 * Draws one of four small screen sections chosen by kind, with two untyped arguments whose types
 * depend on kind. Kind 0 is a notification group header: the title, the first item's body on one
 * line, and an unread badge. Kind 1 is the parent-channel list, which has loading, empty and
 * populated states. Kind 2 is a button that passes a dialog-visibility flag to an ActionHandler.
 * Any other kind is a reports section that shows a spinner until loaded and then an insights card
 * whose retry bumps a reload counter.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ActionHandler
import app.data.NotificationGroupModel
import app.data.ParentChannel
import app.ui.compose.ColorValue
import com.synerel.bombom.R

@Suppress("UNCHECKED_CAST")
@Composable
fun ParentChannelsContent(
    kind: Int,
    data: Any?,
    extra: Any?,
) {
    when (kind) {
        0 -> {
            val group = data as NotificationGroupModel
            val language = extra as String
            Row(
                modifier = Modifier.padding(14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A weight of 1 gives the text column the rest of the row, which keeps the badge
                // at the end.
                Column(modifier = Modifier.weight(1f)) {
                    val unreadCount = group.unreadCount
                    Text(group.title(language), fontWeight = FontWeight.SemiBold)
                    // Only the group's first item supplies the preview line; a group with no
                    // items, or no localized body, shows just the title.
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
                // A count of 0 or less draws no badge. A count of 3 draws "3" in a 22 dp
                // primary-coloured circle.
                if (group.unreadCount > 0) {
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary),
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

        1 -> {
            val state = data as ParentChannelsState
            val callback = extra as (ParentChannel) -> Unit
            Text(
                stringResource(R.string.parent_channels_your_channels),
                color = ColorValue.accent,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // The spinner shows only while loading with nothing to show yet. If items already
            // exist during a reload, the list stays visible instead.
            if (state.loading.value && state.items.isEmpty()) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .size(28.dp),
                    color = ColorValue.primary,
                )
            } else if (state.items.isEmpty()) {
                Text(
                    stringResource(R.string.parent_channels_none_added),
                    color = ColorValue.muted,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
            } else {
                // A row is marked selected when its channelId is in selectedIds, and a tap passes
                // that channel to the callback.
                state.items.forEach { subscription ->
                    ParentChannelRow(
                        channel = subscription,
                        isSelected = subscription.channelId in state.selectedIds,
                        onClick = { callback(subscription) },
                    )
                }
            }
        }

        2 -> {
            val handler = data as ActionHandler
            val dialogVisible = extra as MutableState<Boolean>
            // The handler receives the state object itself, so it can read or change the dialog
            // flag directly.
            Button(onClick = { handler.handle(dialogVisible) }) {
                GateButtonLabel()
            }
        }

        else -> {
            // Retry increments the reload key, for example from 2 to 3. The state change prompts
            // anything reading that key to run again.
            val reloadKey = data as MutableIntState
            val loaded = extra as MutableState<Boolean>
            if (loaded.value) {
                ProfileInsightsCard(
                    onRetry = { reloadKey.intValue++ },
                )
            } else {
                // The test tag lets UI tests find this spinner.
                CircularProgressIndicator(modifier = Modifier.testTag("reports.loading"))
            }
        }
    }
}
