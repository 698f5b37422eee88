/*
 * Pairs an Int count with a relativeTime string that may be null.
 */
package app.ui

data class WatchStatsUi(val count: Int, val relativeTime: String?)
