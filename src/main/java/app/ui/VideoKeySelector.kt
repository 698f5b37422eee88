/*
 * Turns a watched-video item into a list key by joining its id and its watch time with a colon.
 */
package app.ui

import app.data.WatchListVideoItem

/**
 * The key of a watched-video list's item (SearchResultsContent's list branch builds it with kind 2): the video's id with
 * the time it was watched, as the same video can stand in the list more than once.
 */
class VideoKeySelector(@JvmField val kind: Int) : (Any?) -> Any {
    /**
     * For example, id abc watched at T1 gives the key abc:T1; an item that is not a
     * WatchListVideoItem fails the cast with ClassCastException.
     */
    override fun invoke(item: Any?): Any = (item as WatchListVideoItem).let { "${it.videoId}:${it.watchedAt}" }
}
