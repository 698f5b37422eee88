// Bridges for the reports slice's files in app.ui2: ReportsListItems calls ReportScreens.kt's SectionLabel by its JVM
// name, UppercaseLabel, with its own parameter names; ParentGateContent's report row reads the summary's delta as
// minutesDelta and the child's avatar and colour from the prefs; WeeklyReportCard reads a notification item's chip
// texts (its call-to-action label by language) and its time.
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.data.NotificationItemModel
import app.data.PrefsStore
import app.data.WeeklyReportSummary

@Composable
fun UppercaseLabel(text: String, icon: ImageVector?, accentColor: Color, modifier: Modifier = Modifier) =
    SectionLabel(text, icon, accentColor, modifier)

val WeeklyReportSummary.minutesDelta: Int? get() = deltaMinutes

/** The child's avatar text: the custom avatar chosen for [id], else the name the install goes by. */
fun PrefsStore.avatarOf(id: String): String = getCustomAvatar(id) ?: deviceName(id)

/** The child's avatar colour index, as the profile screens keep it. */
fun PrefsStore.colorOf(id: String): Int = getAvatarIndex(id)

val NotificationItemModel.items: Map<String, String>? get() = ctaLabel

val NotificationItemModel.timestamp: String? get() = createdAt

/** The item's time as the device shows a date and time, or null when createdAt is no ISO instant. */
val NotificationItemModel.timeLabel: String?
    get() = createdAt?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() }?.let {
        java.time.format.DateTimeFormatter.ofLocalizedDateTime(java.time.format.FormatStyle.SHORT)
            .format(it.atZone(java.time.ZoneId.systemDefault()))
    }
