/*
 * Turns server ISO-8601 timestamps into epoch milliseconds, and those into a medium localized date
 * for list items.
 */
package app.util

import app.ui.ScreenComponents
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** The dates the lists show beside their items (a blocked item's block date, say). */
object DateFormatting {
    /** Epoch milliseconds of the server's ISO-8601 [value], or null when missing or unreadable. */
    @JvmStatic
    fun parseTime(value: String?): Long? = ScreenComponents.parseIsoToEpochMillis(value)

    /** [millis] as a medium date in the device's zone, in [languageTag]'s locale; "" for no time. */
    @JvmStatic
    fun formatTime(languageTag: String?, millis: Long?): String {
        if (millis == null) return ""
        // A null or blank tag uses the device locale. Any other tag goes to forLanguageTag, which
        // does not throw on a malformed tag.
        val locale = if (languageTag.isNullOrBlank()) Locale.getDefault() else Locale.forLanguageTag(languageTag)
        // The device zone picks the calendar day, so one instant can show different days in
        // different zones.
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
            .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
    }
}
