/*
 * Turns each related video into a Compose list key, preferring its id over its position.
 */
package app.player

import app.data.Video

// The key of the related-videos list, as its inline itemsIndexed builds it (MultiLambda kind 6 calls it
// with the index and the video): the video's id, or its index when it has none.
class RelatedVideoKey(@JvmField val kind: Int) : (Int, Video) -> Any {
    override fun invoke(index: Int, video: Video): Any = video.id ?: index
}
