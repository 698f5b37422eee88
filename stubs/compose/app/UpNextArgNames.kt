// SourceSwitchAction calls buildUpNextList (app/player/FadeTransitions.kt) with argument names of its own; imported there,
// this one takes them and hands them on in order.
package app.player.names

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.Video
import app.player.IdSet

fun buildUpNextList(
    videos: SnapshotStateList<Video>, source: SnapshotStateList<Video>, query: String?, videoIds: IdSet?, excludeIds: Set<String>,
    maxResults: SnapshotStateList<String>, kidAge: MutableIntState,
): List<Video> = app.player.buildUpNextList(videos, source, query, videoIds, excludeIds, maxResults, kidAge)
