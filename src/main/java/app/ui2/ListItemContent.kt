/*
 * Draws one row of a lazy list in one of two forms chosen by kind, with three untyped arguments
 * whose types depend on kind. Kind 0 treats them as a URI handler, a navigation callback and a
 * language code, and shows a notification card. Any other kind treats them as a tile config, the
 * whole video list and a completion callback, and shows a grid tile. ListItemRow wraps this as the
 * item-content function a lazy list calls with the row index. A caller that passes arguments of
 * the wrong type for its kind fails with a ClassCastException.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.data.NotificationItemModel
import app.data.VideoItem
import app.data.VideoTileConfig
import app.notifications.NotificationItemCard
import app.notifications.openNotification

@Suppress("UNCHECKED_CAST")
@Composable
fun ListItemContent(
    kind: Int,
    items: List<Any?>,
    index: Int,
    first: Any?,
    second: Any?,
    third: Any?,
) {
    when (kind) {
        0 -> {
            // The item at index must be a NotificationItemModel, and index must be within items.
            val item = items[index] as NotificationItemModel
            val uriHandler = first as UriHandler
            val onNavigate = second as Function2<*, *, *>
            val language = third as String
            val isRead = item.isRead
            val unread = !isRead
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = item.url != null || item.deepLink != null) {
                        // The card can be tapped only when the item has a url or a deepLink.
                        openNotification(item, uriHandler, onNavigate)
                    },
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.surface,
                // Unread entries get a thin accent border.
                border = if (!isRead) {
                    // The border uses the primary colour at 35% opacity.
                    BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.35f))
                } else {
                    null
                },
            ) {
                NotificationItemCard(unread = unread, item = item, language = language)
            }
        }

        else -> {
            val video = items[index] as VideoItem
            val config = first as VideoTileConfig
            val allItems = second as List<VideoItem>
            val onComplete = third as () -> Unit
            // Keyed on all four inputs, so the click action is built again only when one of them
            // changes between recompositions.
            val onClick = remember(video, index, allItems, onComplete) {
                RemoveChannelAction(video, index, allItems, onComplete)
            }
            VideoGridItem(config, video, index, onClick)
        }
    }
}

/**
 * A lazy list's item content (MultiCaseLambda kind 4 builds it with kind 0, for the notification
 * rows): [ListItemContent] of [kind] for the item at the index, with [first], [second] and [third].
 */
class ListItemRow(
    private val items: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * The row's index is taken from the lazy list; the scope is not used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
        val content: @Composable () -> Unit = { ListItemContent(kind, items as List<Any?>, index, first, second, third) }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
