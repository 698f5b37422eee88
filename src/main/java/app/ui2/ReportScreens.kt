/*
 * Builds the screens for weekly viewing reports and watch history, plus the formatting and card
 * helpers they share. ReportsScreen loads report summaries for the chosen install, splits them
 * into new and earlier weeks against the last week marked as seen, and replaces itself with
 * ReportScreen while a week is selected. ReportScreen loads the full report, marks the week as
 * seen, and shows it either as screen-time sections or as an insights card with a share sheet.
 * Closing it bumps a counter in ReportsScreen so the new and earlier split is recomputed.
 * WatchHistoryScreen loads watched videos per install, trims them to the plan's history window and
 * then to the search text. Durations and date ranges are formatted with ICU in the default locale.
 */
package app.ui2

import android.icu.text.DateIntervalFormat
import android.icu.text.MeasureFormat
import android.icu.util.DateInterval
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.PieChart
import androidx.compose.material.icons.filled.SmartDisplay
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import app.ui.DeviceFilterRow
import app.ui.ScreenComponents.TopBarWithBack as ScreenHeader
import app.ui.SearchField
import app.ui.UpgradeCard
import app.ui.bottomBarPadding
import app.ui.matchesSearch
import app.ui.ScreenComponents.parseIsoToEpochMillis as parseWatchedAt
import app.ui.rememberDeviceFilters
import app.ui.rememberReportedInstalls
import app.data.PrefsStore as AppPreferences
import app.data.DeviceOption
import app.data.WatchListVideoItem as HistoryVideo
import app.data.WeeklyReportSummary as ReportEntry
import app.data.ReportCategory as ReportTopic
import app.data.EventTracker as ReportsRepository
import app.data.ApiClient as Session
import app.data.ReportPayload as WeeklyReport
import androidx.compose.ui.geometry.Size as FrameSize
import app.ui2.ReportTab
import app.ui2.WeekComparison
import app.ui2.WeeklyInsightsCard as InsightsCard
import app.ui2.ShareSheet as ShareReportSheet
import app.ui2.ParentPinGate.resolveHandleDomain as accountHandle
import app.theme.Palette
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

@Composable
fun topicLabel(topic: ReportTopic): String {
  // The "other" key always uses the app's own string; any other topic tries the device language,
  // then English, then the raw key, then an empty string. For example, on a German device with
  // names {"en": "Music"} the label is "Music".
  return if (topic.key == "other") stringResource(R.string.report_other_category)
  else {
    // A blank language code is treated as English.
    val language = Locale.getDefault().language.let { if (it.isBlank()) "en" else it }
    topic.names[language] ?: topic.names["en"] ?: topic.key.orEmpty()
  }
}

@Composable
fun HistoryStateBox(content: @Composable BoxScope.() -> Unit) {
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
}

@Composable
fun ReportStateBox(content: @Composable BoxScope.() -> Unit) {
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
}

/**
 * Picks the smaller of the top and bottom fits, caps it at 1 and floors it at 0.6. For example,
 * width 400, safeTop 100, safeBottom 80 and height 300 give contentWidth 200, topScale 252/300 =
 * 0.84 and bottomScale 226/300 ≈ 0.753, so the result is 0.753. With height 600 the scale would be
 * 0.377, and the floor lifts it to 0.6. A zero or negative width or height returns 1.
 */
fun computeScale(frameWidth: Float, safeTop: Float, safeBottom: Float, frameHeight: Float): Float {
  if (frameWidth <= 0f || frameHeight <= 0f) return 1f
  val contentWidth = frameWidth / 2f
  val topScale = (safeTop + contentWidth - 48f) / frameHeight
  val bottomScale = (safeBottom + contentWidth - 54f) / frameHeight
  val scale = minOf(1f, minOf(topScale, bottomScale))
  return if (scale < 0.6f) 0.6f else scale
}

fun aspectRatioSize(width: Float, height: Float): FrameSize {
  // Only a portrait frame is reshaped to a 16:9 box of the same width: 320 × 800 becomes 320 ×
  // 180. A landscape or square frame is returned unchanged.
  return if (height > width) FrameSize(width, 9f * width / 16f)
  else FrameSize(width, height)
}

/**
 * Fits the deck below safeTop and between two edge insets, using at most the deck's 16:9 width.
 * For example, frame 360 × 640, safeTop 40, inset 20 and deck 400 × 300 give topScale 600/300 = 2
 * and sideScale 320/min(400, 533.3) = 0.8, so the result is 0.8. The result is capped at 1 and
 * floored at 0.05, and an empty deck gives 1.
 */
fun computeAspectScale(
  frameWidth: Float,
  frameHeight: Float,
  safeTop: Float,
  edgeInset: Float,
  deck: FrameSize
): Float {
  if (deck.width <= 0f || deck.height <= 0f) return 1f
  val topScale = (frameHeight - safeTop) / deck.height
  val sideScale = (frameWidth - edgeInset * 2f) / minOf(deck.width, deck.height * 16f / 9f)
  val scale = minOf(1f, minOf(topScale, sideScale))
  return if (scale < 0.05f) 0.05f else scale
}

/**
 * Negative input counts as 0 minutes. 125 minutes formats as 2 hours plus 5 minutes, 60 as hours
 * only, and 45 as minutes only, all in the locale's short unit width.
 */
fun formatDuration(minutes: Int): String {
  val total = max(minutes, 0)
  val hours = total / 60
  val remainingMinutes = total % 60
  val formatter = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
  val hourMeasure = Measure(hours, MeasureUnit.HOUR)
  val minuteMeasure = Measure(remainingMinutes, MeasureUnit.MINUTE)
  return when {
    // Zero hours covers every total under 60, including 0, which prints as a zero-minute measure.
    hours <= 0 -> formatter.formatMeasures(minuteMeasure)
    remainingMinutes <= 0 -> formatter.formatMeasures(hourMeasure)
    else -> formatter.formatMeasures(hourMeasure, minuteMeasure)
  }
}

fun formatDateRange(start: String?, end: String?, includeYear: Boolean): String {
  // A missing start gives an empty string, and a start that is not an ISO date is returned as it
  // came.
  val startDate = start?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: return start.orEmpty()
  // With no end, or an end that does not parse, the range runs six days past the start, so a full
  // seven-day week is shown.
  val endDate = end?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: startDate.plusDays(6)
  val zone = ZoneId.systemDefault()
  // The skeleton adds the year only when asked, as the week-comparison line does.
  val formatter = DateIntervalFormat.getInstance(if (includeYear) "ydMMMM" else "dMMMM", Locale.getDefault())
  // Both ends are the start of their day in the system zone, so the interval covers whole calendar
  // dates rather than instants.
  val interval = DateInterval(
    startDate.atStartOfDay(zone).toInstant().toEpochMilli(),
    endDate.atStartOfDay(zone).toInstant().toEpochMilli()
  )
  return formatter.format(interval)
}

@Composable
fun ScreenTitleBar(title: String, onBack: () -> Unit) {
  ScreenHeader(title, onBack, null)
}

@Composable
fun ReportsScreen(
  info: Session,
  prefs: AppPreferences,
  reports: ReportsRepository,
  onClose: () -> Unit,
  onOpenPaywall: () -> Unit,
  placement: String?,
  source: String?
) {
  // Null means still loading; set back to null on every reload so the spinner shows again.
  val entries = remember { mutableStateOf<List<ReportEntry>?>(null) }
  val subscription = prefs.entitlementCache
  val failed = remember { mutableStateOf(false) }
  val retryCount = remember { mutableIntStateOf(0) }
  val selected = remember { mutableStateOf<ReportEntry?>(null) }
  val query = remember { mutableStateOf("") }
  // Saveable so the week from placement is opened only once, even after recreation or after the
  // user goes back from it.
  val openedInitial = rememberSaveable { mutableStateOf(false) }
  // Bumped when a report closes; the list reads it so the split against the last-seen week is
  // recomputed.
  val seenVersion = remember { mutableIntStateOf(0) }
  val devices = rememberDeviceFilters(info, prefs)
  val reportedInstalls = rememberReportedInstalls(info, prefs)
  // Installs that only appear in reports are appended after the known devices, sorted by id.
  val allDevices = remember(devices, reportedInstalls) {
    val known = devices.map { it.id }.toSet()
    // Appended options get positions after the known ones: with 3 devices and extra installs "b"
    // and "a", "a" gets 4 and "b" gets 5, each named by its id.
    devices + reportedInstalls.keys.filter { it !in known }.sorted().mapIndexed { index, id ->
      DeviceOption(id = id, name = id, position = devices.size + index + 1)
    }
  }
  // Starts on the source install when one is given, else on this device's id; saveable so the
  // chosen filter survives recreation.
  val installId = rememberSaveable { mutableStateOf(source ?: prefs.deviceId) }
  // Reruns when the install, either device list or the retry counter changes. It clears the old
  // entries and the failure flag before fetching, so stale weeks never sit under a new filter.
  LaunchedEffect(installId.value, devices, reportedInstalls, retryCount.intValue) {
    entries.value = null
    failed.value = false
    info.fetchReports(installId.value, devices, reportedInstalls)
      .onSuccess { entries.value = it }
      .onFailure { failed.value = true }
  }
  // The entries the effect is keyed on: a reload (once the device list comes in) empties the state before it runs.
  val loadedEntries = entries.value
  LaunchedEffect(loadedEntries) {
    // Without a placement, or once it has opened, later loads never open a week by themselves.
    if (placement == null || openedInitial.value) return@LaunchedEffect
    // Only an exact match of weekStart against placement opens a report; no match leaves the list
    // showing.
    loadedEntries?.firstOrNull { it.weekStart == placement }?.let {
      openedInitial.value = true
      selected.value = it
    }
  }
  val entry = selected.value
  // While a week is selected the detail screen takes over the whole composable, and the list below
  // is not composed.
  if (entry != null) {
    ReportScreen(info, prefs, reports, entry, installId.value) {
      // Going back clears the selection and bumps seenVersion, so the list recomputes which weeks
      // count as new.
      selected.value = null
      seenVersion.intValue++
    }
    return
  }
  // A blank query returns the list unchanged, null included. Otherwise each week is matched
  // against its formatted range, its raw weekStart and its formatted total, joined with spaces.
  val filtered = remember(entries.value, query.value) {
    val text = query.value.trim()
    if (text.isEmpty()) entries.value
    else entries.value?.filter { report ->
      matchesSearch(
        text,
        listOfNotNull(
          formatDateRange(report.weekStart, null, false),
          report.weekStart,
          report.totalMinutes?.let { formatDuration(it) }
        ).joinToString(" ")
      )
    }
  }
  Column(
    Modifier.fillMaxSize().background(Palette.background).wrapContentWidth().widthIn(max = 760.dp).fillMaxWidth()
      .statusBarsPadding().imePadding()
  ) {
    ScreenTitleBar(stringResource(R.string.reports), onClose)
    val sub = subscription.value
    // Only when f0(sub) is true does the plan's weeklyReports flag apply, and a missing flag still
    // counts as unlocked. In every other case reports are open.
    val unlocked = if (io.sentry.config.a_2.f0(sub)) sub?.features?.weeklyReports ?: true else true
    if (!unlocked) {
      UpgradeCard(onClick = onOpenPaywall)
    } else {
      DeviceFilterRow(allDevices, installId.value, { installId.value = it }, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
      val list = filtered
      // Order matters: a failure wins over loading, and an empty result shows the empty text only
      // when no search is typed. An empty search result falls through to the list, which then
      // shows the no-match line.
      when {
        failed.value -> ReportStateBox { RetryError { retryCount.intValue++ } }
        list == null -> ReportStateBox { CircularProgressIndicator(color = Palette.action) }
        list.isEmpty() && query.value.isBlank() -> ReportStateBox {
          Text(stringResource(R.string.reports_empty), color = Palette.muted)
        }
        else -> {
          // Read so the list recomposes after a report was opened and marked as seen.
          seenVersion.intValue
          val lastSeen = prefs.lastSeenReportWeek(installId.value)
          // weekStart strings are compared as text, which for ISO dates matches date order. A null
          // weekStart becomes "", which never sorts above lastSeen, so it always lands in the
          // earlier group.
          val newer = list.filter { (it.weekStart ?: "") > lastSeen }
          val older = list.filter { (it.weekStart ?: "") <= lastSeen }
          LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
          ) {
            // The new header shows only when there are new weeks, and the earlier header only when
            // both groups are present.
            if (newer.isNotEmpty()) item(content = app.insights.ReportsListItems.newSectionHeader)
            items(newer) { report -> ReportItemCard(report, true, prefs) { selected.value = report } }
            if (newer.isNotEmpty() && older.isNotEmpty()) item(content = app.insights.ReportsListItems.earlierSectionHeader)
            items(older) { report -> ReportItemCard(report, false, prefs) { selected.value = report } }
            // Reached only for a typed query with no matches, since an empty list without a query
            // is handled above.
            if (newer.isEmpty() && older.isEmpty() && query.value.isNotBlank()) {
              item { Text(stringResource(R.string.watch_history_no_match), color = Palette.muted) }
            }
            // The trailing spacer item is added in every case, after all weeks.
            item(content = app.insights.ReportsListItems.spacerItem)
          }
        }
      }
    }
  }
}

@Composable
fun ReportItemCard(item: ReportEntry, isNew: Boolean, prefs: AppPreferences, onClick: () -> Unit) {
  // Entries without an install id use the default name.
  val name = item.installId?.let { prefs.deviceName(it) } ?: prefs.defaultDeviceName
  // The clip keeps the click ripple inside the rounded corners.
  Surface(
    Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable(onClick = onClick),
    shape = RoundedCornerShape(16.dp),
    color = Color.White,
    shadowElevation = 1.dp,
    border = BorderStroke(1.dp, if (isNew) Palette.accent.copy(alpha = 0.5f) else Palette.border)
  ) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
      // The card shows the week range without a year, and an empty value when there is no total.
      ReportRow(
        formatDateRange(item.weekStart, null, false),
        item.totalMinutes?.let { formatDuration(it) } ?: "",
        Palette.ink,
        isNew
      )
      Text(name, color = Palette.muted, fontSize = 12.sp)
    }
  }
}

@Composable
fun RetryError(onRetry: () -> Unit) {
  Column(
    Modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      stringResource(R.string.report_load_error),
      color = Palette.muted,
      textAlign = TextAlign.Center
    )
    // The minimum height of 48dp keeps the retry button tappable; the test tag lets UI tests find
    // it.
    Button(
      onClick = onRetry,
      modifier = Modifier.heightIn(min = 48.dp).testTag("reports.retry"),
      colors = ButtonDefaults.buttonColors(containerColor = Palette.action)
    ) {
      Text(stringResource(R.string.reports_retry))
    }
  }
}

@Composable
fun ContentContainer(content: @Composable () -> Unit) {
  Surface(
    Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(18.dp),
    color = Color.White,
    shadowElevation = 1.dp,
    border = BorderStroke(1.dp, Palette.border)
  ) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { content() }
  }
}

/**
 * Stacks the summary, then each optional section, each shown only when it has data.
 */
@Composable
fun ReportContent(week: WeeklyReport, prefs: AppPreferences, installId: String) {
  Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
    SummaryCard(week, prefs, installId)
    // The chart is left out when every day is zero, so an idle week shows no empty bars.
    if (week.dailyMinutes.any { it.minutes > 0 }) DurationChart(week)
    // The limit row needs a configured limit; missing counts are shown as 0.
    week.limit?.takeIf { it.configured }?.let {
      CountRow(it.daysOverLimit ?: 0, it.dailyLimitMinutes ?: 0)
    }
    if (week.topCategories.isNotEmpty()) {
      SectionTitle(stringResource(R.string.report_topics), Icons.Filled.PieChart, Palette.accent) {
        week.topCategories.forEach { ReportRow(topicLabel(it), formatDuration(it.minutes), Palette.muted) }
      }
    }
    if (week.topChannels.isNotEmpty()) {
      SectionTitle(stringResource(R.string.report_channels), Icons.Filled.Tv, Palette.action) {
        week.topChannels.forEach { ReportRow(it.name.orEmpty(), formatDuration(it.minutes), Palette.muted) }
      }
    }
    if (week.topShows.isNotEmpty()) {
      SectionTitle(stringResource(R.string.report_shows), Icons.Filled.SmartDisplay, Palette.highlight) {
        week.topShows.forEach { ReportRow(it.title.orEmpty(), formatDuration(it.minutes), Palette.muted, maxLines = 2) }
      }
    }
    val language = Locale.getDefault().language
    // The meaning text is localized to the device language, with English for a blank code; a null
    // result hides the card.
    val meaning = week.meaning?.localize(if (language.isBlank()) "en" else language)
    if (meaning != null) MeaningCard(meaning)
  }
}

@Composable
fun SummaryCard(week: WeeklyReport, prefs: AppPreferences, installId: String) {
  ContentContainer {
    // The label is the device name for the install being viewed.
    SectionLabel(prefs.deviceName(installId), null, Palette.muted)
    Text(
      formatDuration(week.totalMinutes ?: 0),
      color = Palette.ink,
      fontSize = 28.sp,
      fontWeight = FontWeight.ExtraBold
    )
    ReportSummary(week)
  }
}

@Composable
fun ReportHeader(week: WeeklyReport, prefs: AppPreferences, installId: String) {
  Column(
    Modifier.width(420.dp).background(Palette.background).padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(18.dp)
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Image(
        painterResource(R.drawable.ic_launcher_art),
        null,
        Modifier.size(34.dp).clip(RoundedCornerShape(8.dp))
      )
      Column(Modifier.padding(start = 10.dp)) {
        Text("Gartania", color = Palette.ink, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        Text(
          formatDateRange(week.weekStart, week.weekEnd, false),
          color = Palette.muted,
          fontSize = 12.sp,
          fontWeight = FontWeight.SemiBold
        )
      }
    }
    ReportContent(week, prefs, installId)
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), color = Palette.footer) {
      Text(stringResource(R.string.report_share_footer), Modifier.padding(14.dp), color = Color.White, fontSize = 12.sp)
    }
    // The store page's QR code and link under the footer, the shared report's way back to the app.
    app.insights.ScreenLambdas.secondLambda(androidx.compose.runtime.currentComposer, 0)
  }
}

@Composable
fun ReportSummary(week: WeeklyReport) {
  val previous = week.prevWeekMinutes
  val delta = week.deltaMinutes
  val start = week.weekStart
  // A comparison needs a non-negative previous total, a delta other than Int.MIN_VALUE (whose abs
  // would stay negative) and a parsable start. The previous week then runs from start minus 7 days
  // to start minus 1 day. Any gap shows the unavailable text.
  val comparison = if (previous != null && previous >= 0 && delta != null && delta != Int.MIN_VALUE && start != null) {
    runCatching { LocalDate.parse(start) }.getOrNull()?.let { date ->
      WeekComparison(date.minusDays(7).toString(), delta, date.minusDays(1).toString())
    }
  } else null
  Column(Modifier.testTag("report.comparison"), verticalArrangement = Arrangement.spacedBy(3.dp)) {
    if (comparison == null) {
      Text(stringResource(R.string.report_comparison_unavailable), color = Palette.muted, fontSize = 13.sp)
    } else {
      val change = comparison.deltaMinutes
      val changeText = if (change == 0) stringResource(R.string.report_change_unchanged)
      else (if (change > 0) "+" else "\u2212") + formatDuration(abs(change))
      Text(changeText, color = Palette.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
      Text(
        stringResource(R.string.report_vs_last_week) + ": " +
          formatDateRange(comparison.previousStart, comparison.previousEnd, true),
        color = Palette.muted,
        fontSize = 13.sp
      )
    }
  }
}

@Composable
fun DurationChart(week: WeeklyReport) {
  val peak = week.dailyMinutes.maxOfOrNull { it.minutes } ?: 0
  // The scale snaps to the first preset that fits, else to the next full hour.
  val ceiling = if (peak <= 0) 30 else listOf(10, 20, 30, 60, 90, 120, 180, 240, 300, 360, 480, 600, 720).firstOrNull { it >= peak } ?: (60 * ((peak + 59) / 60))
  // Three axis labels, top to bottom: the ceiling, its half (rounded down) and zero, spread evenly
  // over the chart height.
  val labels = listOf(ceiling, ceiling / 2, 0)
  val labelWidth = 40
  val chartHeight = 96
  ContentContainer {
    Row(Modifier.fillMaxWidth().height(chartHeight.dp), verticalAlignment = Alignment.Bottom) {
      Column(Modifier.width(labelWidth.dp).fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween) {
        labels.forEach { Text(formatDuration(it), color = Palette.muted, fontSize = 10.sp, maxLines = 1) }
      }
      week.dailyMinutes.forEach { day ->
        Box(
          Modifier.weight(1f).padding(horizontal = 3.dp)
            .fillMaxHeight(day.minutes.coerceIn(0, ceiling) / ceiling.toFloat())
            .clip(RoundedCornerShape(4.dp))
            .background(Palette.accent)
        )
      }
    }
  }
}

@Composable
fun CountRow(first: Int, second: Int) {
  ContentContainer {
    Row {
      // Shows the days over the limit and the daily limit in minutes, in that order, as plain
      // numbers.
      listOf(first, second).forEach { Text(it.toString()) }
    }
  }
}

@Composable
@JvmName("SectionTitle")
fun SectionTitle(title: String, icon: ImageVector, tint: Color, content: @Composable () -> Unit) {
  ContentContainer {
    SectionLabel(title, icon, tint)
    content()
  }
}

@Composable
@JvmName("UppercaseLabel")
fun SectionLabel(title: String, icon: ImageVector?, color: Color, modifier: Modifier = Modifier) {
  Row(
    modifier.padding(horizontal = 4.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    if (icon != null) Icon(icon, null, Modifier.size(14.dp), tint = color)
    // Uppercasing uses the default locale, so case rules follow the device language.
    Text(title.uppercase(Locale.getDefault()), color = color, fontSize = 13.sp, fontWeight = FontWeight.Bold)
  }
}

@Composable
fun ShareButton(modifier: Modifier, onClick: () -> Unit) {
  Row(
    modifier.shadow(8.dp, CircleShape).clip(CircleShape)
      .background(Brush.linearGradient(listOf(Palette.accent, Palette.accentDark)))
      .clickable(onClick = onClick)
      .padding(horizontal = 28.dp, vertical = 13.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Icon(Icons.Filled.IosShare, null, Modifier.size(18.dp), tint = Color.White)
    Text(stringResource(R.string.report_share), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
  }
}

@Composable
@JvmName("LabeledValueRow")
fun ReportRow(label: String, value: String, valueColor: Color, isNew: Boolean = false, maxLines: Int = 1) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    // The inner row takes the space left after the value, so a long label wraps or cuts off
    // instead of pushing the value out.
    Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
      Text(
        label,
        Modifier.weight(1f, fill = false),
        color = Palette.ink,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = maxLines
      )
      if (isNew) {
        Text(
          stringResource(R.string.report_new),
          Modifier.padding(start = 6.dp).clip(CircleShape).background(Palette.newBadge)
            .padding(horizontal = 5.dp, vertical = 2.dp),
          color = Palette.ink,
          fontSize = 9.sp,
          fontWeight = FontWeight.Bold
        )
      }
    }
    Text(
      value,
      Modifier.padding(start = 12.dp),
      color = valueColor,
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold
    )
  }
}

@Composable
fun MeaningCard(text: String) {
  Surface(
    Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(18.dp),
    color = Palette.meaningBackground,
    border = BorderStroke(1.dp, Palette.accentDark.copy(alpha = 0.22f))
  ) {
    Text(text, Modifier.padding(16.dp), color = Palette.ink, fontSize = 14.sp)
  }
}

@Composable
fun WatchHistoryScreen(
  state: Session,
  prefs: AppPreferences,
  onVideoTap: (HistoryVideo, String) -> Unit,
  onOpenPaywall: () -> Unit,
  onClose: () -> Unit
) {
  val scope = rememberCoroutineScope()
  val subscription = prefs.entitlementCache
  val videos = remember { mutableStateOf<List<HistoryVideo>?>(null) }
  val failed = remember { mutableStateOf(false) }
  val query = remember { mutableStateOf("") }
  val devices = rememberDeviceFilters(state, prefs)
  // Unlike the reports list, history always starts on this device, whatever install was used
  // before.
  val installId = rememberSaveable { mutableStateOf(prefs.deviceId) }
  // Reruns only when the install changes. The previous list stays in state until the new one
  // arrives or the fetch fails.
  LaunchedEffect(installId.value) {
    failed.value = false
    state.fetchWatchHistory(installId.value)
      .onSuccess { videos.value = it }
      .onFailure { failed.value = true }
  }
  val sub = subscription.value
  // A window applies only when f0(sub) is true and the plan gives a positive historyDays; zero,
  // negative or missing means no window.
  val historyDays = if (io.sentry.config.a_2.f0(sub)) sub?.features?.historyDays?.takeIf { it > 0 } else null
  // Plans with a history window only show videos watched inside it.
  val recent = remember(videos.value, historyDays) {
    if (historyDays != null) {
      // The 24L makes the product a Long: 7 days is 604,800,000 ms subtracted from now.
      val cutoff = System.currentTimeMillis() - historyDays * 24L * 60 * 60 * 1000
      videos.value?.filter { video ->
        val watchedAt = parseWatchedAt(video.watchedAt)
        // Videos whose watchedAt cannot be parsed are kept rather than dropped.
        watchedAt == null || watchedAt >= cutoff
      }
    } else videos.value
  }
  val filtered = remember(query.value, recent) {
    val text = query.value.trim()
    // The search trims the text and matches it, case-insensitively, against the title or the
    // channel name; a blank query returns the windowed list as it is.
    if (text.isEmpty()) recent
    else recent?.filter { video ->
      video.video?.title?.contains(text, ignoreCase = true) == true ||
        video.video?.channelName?.contains(text, ignoreCase = true) == true
    }
  }
  Column(Modifier.fillMaxSize().statusBarsPadding().imePadding()) {
    ScreenHeader(stringResource(R.string.watch_history), onClose, null)
    DeviceFilterRow(devices, installId.value, { installId.value = it }, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
    // The search field appears only when there is history to search, so it is hidden while
    // loading, after a failure or when the window leaves nothing.
    if (!recent.isNullOrEmpty()) {
      SearchField(
        query.value,
        { query.value = it },
        stringResource(R.string.favorites_search_placeholder),
        Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
      )
    }
    val now = stringResource(R.string.time_now)
    when {
      failed.value -> HistoryStateBox { Text(stringResource(R.string.report_load_error), color = Palette.muted) }
      filtered == null -> HistoryStateBox { CircularProgressIndicator(color = Palette.action) }
      // An empty result shows the same empty text whether the cause is no history or no match.
      filtered.isEmpty() -> HistoryStateBox { Text(stringResource(R.string.watch_history_empty_body), color = Palette.muted) }
      else -> LazyColumn(
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, bottomBarPadding()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
      ) {
        items(filtered) { video ->
          Column(Modifier.fillMaxWidth().clickable { onVideoTap(video, installId.value) }) {
            Text(
              video.video?.title.orEmpty(),
              color = Palette.ink,
              fontSize = 14.sp,
              fontWeight = FontWeight.SemiBold,
              maxLines = 2
            )
            // A missing watchedAt shows the "now" string; otherwise the raw value is printed as it
            // came.
            Text(video.watchedAt ?: now, color = Palette.muted, fontSize = 12.sp, maxLines = 1)
          }
        }
        // With a history window in force, an unlock button follows the last video and opens the
        // paywall.
        if (historyDays != null) {
          item {
            Button(onClick = onOpenPaywall) { Text(stringResource(R.string.review_unlock_action)) }
          }
        }
      }
    }
  }
}

@Composable
fun ReportScreen(
  state: Session,
  prefs: AppPreferences,
  reports: ReportsRepository,
  week: ReportEntry,
  installId: String,
  onBack: () -> Unit
) {
  // Load state, failure flag, retry count and tab are keyed on week.id, so another week starts
  // fresh on the screen-time tab.
  val loaded = remember(week.id) { mutableStateOf<WeeklyReport?>(null) }
  val failed = remember(week.id) { mutableStateOf(false) }
  val retryCount = remember(week.id) { mutableIntStateOf(0) }
  val tab = rememberSaveable(week.id) { mutableStateOf(ReportTab.SCREEN_TIME) }
  val showShare = remember { mutableStateOf(false) }
  // The handle is computed once per composition entry and passed to every insights card.
  val handle = remember { "@" + accountHandle(prefs) }
  // Refetches when the week or the retry counter changes. The failure flag is cleared first, so a
  // retry shows the spinner again.
  LaunchedEffect(week.id, retryCount.intValue) {
    failed.value = false
    state.fetchWeeklyReport(week, prefs, installId)
      .onSuccess { loaded.value = it }
      .onFailure { failed.value = true }
  }
  // Opening a week marks it as seen once per week id; the list picks this up through seenVersion
  // when the user goes back.
  LaunchedEffect(week.id) { reports.markSeen(week, prefs) }
  Column(
    Modifier.fillMaxSize().background(Palette.background).wrapContentWidth().widthIn(max = 760.dp).fillMaxWidth()
      .statusBarsPadding()
  ) {
    ScreenTitleBar(formatDateRange(week.weekStart, null, false), onBack)
    val report = loaded.value
    if (report == null) {
      ReportStateBox {
        // Before any report has loaded, a failure shows retry and anything else shows the spinner.
        if (failed.value) RetryError { retryCount.intValue++ }
        else CircularProgressIndicator(color = Palette.action)
      }
    } else {
      TabRow(tab.value) { tab.value = it }
      Box(Modifier.fillMaxSize()) {
        when (tab.value) {
          ReportTab.SCREEN_TIME -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            ReportContent(report, prefs, installId)
            Spacer(Modifier.navigationBarsPadding().height(12.dp))
          }
          ReportTab.INSIGHTS -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)
              .padding(top = 12.dp, bottom = 96.dp),
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            Box(
              Modifier.widthIn(max = 480.dp).fillMaxWidth().shadow(10.dp, RoundedCornerShape(22.dp))
                .clip(RoundedCornerShape(22.dp))
            ) {
              InsightsCard(report, prefs.deviceName(installId), prefs.getAvatarIndex(installId), handle, Modifier.fillMaxWidth())
            }
          }
        }
        // The share button exists only on the insights tab and is drawn over the scrolling
        // content.
        if (tab.value == ReportTab.INSIGHTS) {
          ShareButton(Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 14.dp)) {
            showShare.value = true
          }
        }
      }
    }
  }
  // The sheet is built outside the column and needs a loaded report, so a share request before
  // loading shows nothing.
  val shared = loaded.value
  if (showShare.value && shared != null) {
    ShareReportSheet(
      { showShare.value = false },
      { style, image ->
        reports.shareReport(week, style, image)
        showShare.value = false
      },
      app.player.ReportingCallback(reports, 1),
      week.weekStart ?: "",
      { InsightsCard(shared, prefs.deviceName(installId), prefs.getAvatarIndex(installId), handle, Modifier.fillMaxWidth()) },
      { InsightsCard(shared, prefs.deviceName(installId), prefs.getAvatarIndex(installId), handle, Modifier.fillMaxWidth(), true) },
      { ReportHeader(shared, prefs, installId) }
    )
  }
}

@Composable
fun TabRow(selected: ReportTab, onSelected: (ReportTab) -> Unit) {
  Row(
    Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 6.dp, bottom = 10.dp)
      .clip(RoundedCornerShape(10.dp)).background(Palette.muted.copy(alpha = 0.14f)).padding(2.dp)
  ) {
    listOf(
      ReportTab.SCREEN_TIME to stringResource(R.string.report_screen_time),
      ReportTab.INSIGHTS to stringResource(R.string.share_style_insights)
    ).forEach { (tab, label) ->
      val isSelected = selected == tab
      Box(
        Modifier.weight(1f).clip(RoundedCornerShape(8.dp))
          .background(if (isSelected) Color.White else Color.Transparent)
          .clickable { onSelected(tab) }
          .padding(vertical = 7.dp),
        contentAlignment = Alignment.Center
      ) {
        Text(
          label,
          color = if (isSelected) Palette.ink else Palette.muted,
          fontSize = 14.sp,
          fontWeight = FontWeight.SemiBold,
          maxLines = 1
        )
      }
    }
  }
}

/** A report section's [title] alone, without icon or content: the label [SectionTitle] puts over its content. */
@Composable
fun SectionTitle(title: String) {
  // Uses the muted colour with no icon.
  SectionLabel(title, null, Palette.muted)
}
