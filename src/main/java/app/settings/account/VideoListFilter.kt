/*
 * Replaces the list in listState with a copy that drops any entry matching excludedId. When
 * filterByChannel is set, the copy also drops every entry from the reference video's channel. Kind
 * 0 reads the list as watch-list items and checks both the item's videoId and its nested video's
 * id, while any other kind reads plain videos. A null list stays null.
 */
package app.settings.account

import androidx.compose.runtime.MutableState
import app.data.WatchListVideoItem as RecommendedItem
import app.data.Video

class VideoListFilter(val listState: MutableState<List<*>?>, val excludedId: String?, val filterByChannel: Boolean, val reference: Video, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            val remaining = listState.value as List<RecommendedItem>?
            val filtered = remaining?.let {
                val target = mutableListOf<RecommendedItem>()
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // With a null excludedId, an item is dropped if its videoId is null or its
                    // nested video or that video's id is null.
                    if (item.videoId != excludedId && item.video?.id != excludedId && !(filterByChannel && item.video?.channelName == reference.channelName)) target.add(item)
                }
                target
            }
            listState.value = filtered
        } else {
            val remaining = listState.value as List<Video>?
            val filtered = remaining?.let {
                val target = mutableListOf<Video>()
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if (element.id != excludedId && !(filterByChannel && element.channelName == reference.channelName)) target.add(element)
                }
                target
            }
            listState.value = filtered
        }
    }
}
