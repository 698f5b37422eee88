/*
 * Keys a grid item by its video's id, or by the Video's hash code when the id is null.
 */
package app.lists

import app.data.Video

/** The key of a video grid's item (SearchResultsContent's grid branch builds it with kind 12): the video's id. */
class GridKeySelector(@JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as Video).id ?: item.hashCode()
}
