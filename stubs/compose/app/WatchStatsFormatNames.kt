// Bridge: a watch-list entry's time, as UiCallback kind 6 names it for WatchStatsUi: parseViewCount parses the ISO
// time (DateFormatting.parseTime), formatCompactViews shows it as a date in the region's locale (formatTime).
package app.ui

import app.util.DateFormatting

fun parseViewCount(value: String?): Long? = DateFormatting.parseTime(value)

fun formatCompactViews(region: String?, millis: Long?): String = DateFormatting.formatTime(region, millis)
