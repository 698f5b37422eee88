/*
 * Runs one of two click actions, chosen by the constructor that built it. The first constructor
 * stores type 0 and keeps the group list and list state. The second stores type 1 and keeps a
 * scope and an ApiClient in the same target and extra fields. These shared fields change meaning
 * with type, and invoke casts them back to the classes its branch expects.
 */
package app.ui2

import app.coroutine.tasks.SuspendTask
import w0.setValue
import app.data.ApiClient
import app.data.NotificationGroupModel
import app.data.WatchListVideoItem

// Type 0 selects a notification group and clears its unread count in the list;
// type 1 launches the task for the selected video.
class ListUpdater : sb.a_2 {
    @JvmField val type: Int
    @JvmField val item: Any
    @JvmField val target: Any
    @JvmField val primaryState: w0.v0_2<Any?>
    @JvmField val secondaryState: w0.v0_2<Any?>
    @JvmField val extra: Any

    constructor(
        item: NotificationGroupModel,
        groups: List<*>,
        primaryState: w0.v0_2<Any?>,
        secondaryState: w0.v0_2<Any?>,
        listState: w0.v0_2<Any?>,
    ) {
        type = 0
        this.item = item
        this.target = groups
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.extra = listState
    }

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val group = item as NotificationGroupModel
                val key = group.key
                primaryState.setValue(key)
                // secondaryState changes only when the group had unread entries, so a group
                // already at zero leaves it untouched.
                if (group.unreadCount > 0) {
                    secondaryState.setValue(key)
                }
                val listState = extra as w0.v0_2<Any?>
                @Suppress("UNCHECKED_CAST")
                val groups = target as List<NotificationGroupModel>
                val list = ArrayList<NotificationGroupModel>(eb.q_2.S(groups, 10))
                for (entry in groups) {
                    var updated = entry
                    // Only the entry with the selected key is rebuilt with an unread count of 0,
                    // and every other entry goes into the new list unchanged; a fresh list is
                    // stored instead of the old one being altered.
                    if (entry.key == key) {
                        updated = NotificationGroupModel(entry.key, entry.texts, 0, entry.latestAt, entry.items)
                    }
                    list.add(updated)
                }
                listState.setValue(list)
                return db.d0_2.a
            }
            else -> {
                val videoId: String? = (item as WatchListVideoItem).videoId
                // Without a videoId nothing is launched, but db.d0_2.a is still returned.
                if (videoId != null) {
                    val scope = target as dc.x_2
                    val client = extra as ApiClient
                    val second = secondaryState
                    val first = primaryState
                    dc.a0_2.r(scope, null, SuspendTask(client, videoId, first, second, null), 3)
                }
                return db.d0_2.a
            }
        }
    }

    constructor(
        item: WatchListVideoItem,
        scope: dc.x_2,
        client: ApiClient,
        primaryState: w0.v0_2<Any?>,
        secondaryState: w0.v0_2<Any?>,
    ) {
        type = 1
        this.item = item
        this.target = scope
        this.extra = client
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }
}
