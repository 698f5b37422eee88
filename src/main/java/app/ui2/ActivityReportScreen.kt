/*
 * Builds a Compose screen that loads an activity summary for a chosen period and device option,
 * then shows it as a set of report cards. renderActivityScreen holds the period, summary, error
 * and selected option in state. A LaunchedEffect refetches the summary each time the period or
 * option changes. A when block then picks between an error text, a spinner, an empty state and
 * renderReport. renderReport stacks a hero card and optional sections, and each section goes
 * through renderSection, which draws a shadowed white card with a title row above its content.
 */
@file:JvmName("ActivityReportScreen")

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import com.synerel.bombom.R
import app.ui.LanguageSupport
import app.ui.ScreenComponents
import app.data.ActivitySummaryResponse
import app.data.ApiClient
import app.data.PrefsStore
import androidx.compose.material.icons.filled.BarChart
import java.util.Locale
import kotlin.math.abs
import kotlin.coroutines.cancellation.CancellationException
import app.theme.Palette as AppColors

/**
 * Top-level list of six colors: one fixed hex value followed by five palette colors.
 */
val chartColors = listOf(
  Color(0xFF4CB899),
  AppColors.primary,
  AppColors.secondary,
  AppColors.tertiary,
  AppColors.accent,
  AppColors.muted
)

@Composable
fun renderActivityScreen(
  apiClient: ApiClient,
  prefs: PrefsStore,
  onOpenWatchHistory: () -> Unit,
  onClose: () -> Unit
) {
  // The period keys must match those offered by renderPeriodSelector. Plain remember does not
  // survive activity recreation, unlike the saveable device option below.
  var period by remember { mutableStateOf("week") }
  var summary by remember { mutableStateOf<ActivitySummaryResponse?>(null) }
  var error by remember { mutableStateOf(false) }
  val options = app.ui.rememberDeviceFilters(apiClient, prefs)
  // Starts from the device stored in prefs and is restored through saved instance state.
  var selectedOption by rememberSaveable { mutableStateOf(prefs.deviceId) }

  // Reload the summary whenever the period or the selected option changes.
  LaunchedEffect(period, selectedOption) {
    // Clearing both values before each fetch makes the when below show the spinner instead of the
    // previous period's data while the new request runs.
    summary = null
    error = false
    try {
      summary = apiClient.getActivitySummary(period, selectedOption)
    } catch (e: CancellationException) {
      // Rethrown so that when a key change restarts the effect, the cancelled request ends quietly
      // instead of landing in the generic catch and setting error.
      throw e
    } catch (e: Exception) {
      // Any other failure leaves summary null, and the error branch below takes precedence over
      // the spinner.
      error = true
    }
  }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .systemBarsPadding()
      .verticalScroll(rememberScrollState())
  ) {
    ScreenComponents.TopBarWithBack(stringResource(R.string.activity_report), onClose, null)
    Column(
      modifier = Modifier
        .padding(horizontal = 18.dp)
        .padding(bottom = 18.dp),
      verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
      app.ui.DeviceFilterRow(options, selectedOption, { selectedOption = it })
      renderPeriodSelector(period) { period = it }
      when {
        // Error is checked first because a failed load also leaves summary null, which would
        // otherwise show an endless spinner.
        error -> Text(stringResource(R.string.activity_loading_error))
        summary == null -> Row(
          modifier = Modifier.fillMaxWidth().padding(24.dp),
          horizontalArrangement = Arrangement.Center
        ) { CircularProgressIndicator() }
        // The !! cannot fail here because the previous branch already handled null. The delegated
        // var cannot be smart-cast, so !! is needed. A summary with zero plays shows the empty
        // card instead of the report.
        summary!!.totals.playCount == 0 -> renderEmptyState()
        else -> renderReport(period, summary!!)
      }
      renderWatchHistoryButton(onOpenWatchHistory)
      Text(
        stringResource(R.string.activity_privacy_note),
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.muted,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
      )
    }
  }
}

@Composable
fun renderPeriodSelector(selected: String, onSelect: (String) -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(14.dp))
      .background(AppColors.surface)
      .padding(4.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp)
  ) {
    // Each pair maps a period key sent to the API to its label. A tap reports the key, and the
    // caller stores it, which restarts the fetch.
    listOf(
      "today" to R.string.activity_period_today,
      "week" to R.string.activity_period_week,
      "month" to R.string.activity_period_month
    ).forEach { (period, label) ->
      val isSelected = selected == period
      // weight(1f) splits the row into three equal segments. Only the selected one gets the filled
      // background.
      Box(
        modifier = Modifier
          .weight(1f)
          .height(38.dp)
          .clip(RoundedCornerShape(11.dp))
          .background(if (isSelected) AppColors.secondary else Color.Transparent)
          .clickable { onSelect(period) },
        contentAlignment = Alignment.Center
      ) {
        Text(
          stringResource(label),
          color = if (isSelected) Color.White else AppColors.muted,
          fontSize = 14.sp,
          fontWeight = FontWeight.SemiBold,
          maxLines = 1
        )
      }
    }
  }
}

/**
 * Shown when the loaded summary reports zero plays.
 */
@Composable
fun renderEmptyState() {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(20.dp))
      .background(AppColors.surface)
      .padding(vertical = 48.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Icon(
      Icons.Filled.BarChart,
      contentDescription = null,
      modifier = Modifier.size(40.dp),
      tint = AppColors.secondary.copy(alpha = 0.6f)
    )
    Text(
      stringResource(R.string.activity_empty),
      color = AppColors.muted,
      fontSize = 17.sp,
      fontWeight = FontWeight.Medium
    )
  }
}

/**
 * Full-width dark row that hands the tap straight to the caller's callback.
 */
@Composable
fun renderWatchHistoryButton(onClick: () -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 6.dp)
      .height(52.dp)
      .clip(RoundedCornerShape(16.dp))
      .background(AppColors.onSurface)
      .clickable(onClick = onClick)
      .padding(horizontal = 18.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      stringResource(R.string.watch_history),
      modifier = Modifier.weight(1f),
      color = Color.White,
      fontSize = 15.sp,
      fontWeight = FontWeight.SemiBold
    )
    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
  }
}

/**
 * The hero and time-of-day cards are drawn for every loaded report. The other sections depend on
 * their lists: the day chart needs more than one daily entry, and the categories and top-videos
 * cards need a non-empty list.
 */
@Composable
fun renderReport(period: String, summary: ActivitySummaryResponse) {
  renderHero(period, summary)
  if (summary.daily.size > 1) {
    renderTimeByDay(summary)
  }
  renderTimeOfDay(summary)
  if (summary.categories.isNotEmpty()) {
    renderWhatWatches(summary)
  }
  if (summary.topVideos.isNotEmpty()) {
    renderMostWatched(summary)
  }
}

@Composable
fun renderHero(period: String, summary: ActivitySummaryResponse) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(20.dp))
      .background(AppColors.surface)
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp)
  ) {
    // Any key other than "today" or "month" falls back to the week title.
    val heroTitle = when (period) {
      "today" -> stringResource(R.string.activity_hero_today)
      "month" -> stringResource(R.string.activity_hero_month)
      else -> stringResource(R.string.activity_hero_week)
    }
    Text(heroTitle, color = AppColors.muted, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    // Example: 5400 seconds now against 3600 before gives 1800. The row then shows "↑ " plus
    // formatDuration(30).
    val deltaSeconds = summary.totals.watchSeconds - summary.previousTotals.watchSeconds
    // A change is only shown when there is a previous period to compare with.
    val hasDelta = deltaSeconds != 0 && summary.previousTotals.watchSeconds > 0
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.Bottom
    ) {
      // formatDuration is given whole minutes, and integer division drops leftover seconds, so 119
      // seconds becomes 1.
      Text(
        formatDuration(summary.totals.watchSeconds / 60),
        color = AppColors.onSurface,
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold
      )
      if (hasDelta) {
        val prefix = if (deltaSeconds > 0) "↑ " else "↓ "
        val value = prefix + formatDuration(abs(deltaSeconds) / 60)
        // An increase uses the primary color and a decrease uses a fixed green.
        val color = if (deltaSeconds > 0) AppColors.primary else Color(0xFF2E9E78)
        Text(
          value,
          modifier = Modifier.padding(bottom = 6.dp),
          color = color,
          fontSize = 12.sp,
          fontWeight = FontWeight.SemiBold
        )
      }
    }
    if (hasDelta) {
      // Picks the "more" or "less" caption from the sign of the same delta.
      val res = if (deltaSeconds > 0) R.string.activity_vs_previous_more else R.string.activity_vs_previous_less
      Text(stringResource(res), color = AppColors.muted, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 10.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      renderStat(summary.totals.videoCount.toString(), stringResource(R.string.activity_stat_videos), AppColors.secondaryContainer, AppColors.secondary, Modifier.weight(1f))
      // The per-day stat divides the average seconds per active day down to minutes, the same way
      // as the total.
      renderStat(formatDuration(summary.totals.avgSecondsPerActiveDay / 60), stringResource(R.string.activity_stat_per_day), AppColors.primaryContainer, AppColors.primary, Modifier.weight(1f))
      renderStat(summary.totals.activeDays.toString(), stringResource(R.string.activity_stat_days), AppColors.tertiaryContainer, AppColors.tertiary, Modifier.weight(1f))
    }
  }
}

@Composable
@JvmName("renderStat")
fun renderStat(value: String, label: String, background: Color, contentColor: Color, modifier: Modifier) {
  Column(
    modifier = modifier
      .clip(RoundedCornerShape(14.dp))
      .background(background)
      .padding(horizontal = 12.dp, vertical = 10.dp),
    verticalArrangement = Arrangement.spacedBy(2.dp)
  ) {
    Text(value, color = contentColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
    Text(
      label,
      color = contentColor.copy(alpha = 0.9f),
      fontSize = 11.sp,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }
}

@Composable
fun renderTimeByDay(summary: ActivitySummaryResponse) {
  renderSection(
    stringResource(R.string.activity_time_by_day),
    content = { SectionContent(0, summary)(this) }
  )
}

@Composable
fun renderTimeOfDay(summary: ActivitySummaryResponse) {
  val values = listOf(
    stringResource(R.string.activity_morning) to summary.timeOfDay.morning,
    stringResource(R.string.activity_afternoon) to summary.timeOfDay.afternoon,
    stringResource(R.string.activity_evening) to summary.timeOfDay.evening,
    stringResource(R.string.activity_night) to summary.timeOfDay.night
  )
  // Coerced to at least 1, so the maximum stays non-zero even when every time-of-day bucket is 0.
  val max = values.maxOf { it.second }.coerceAtLeast(1)
  val total = values.sumOf { it.second }
  // maxByOrNull returns the first of equal maxima. If morning and evening tie, morning is named as
  // the peak.
  val peak = values.maxByOrNull { it.second }?.first.orEmpty()
  // Share of the watch time that falls at night, in percent.
  val nightShare = if (total > 0) Math.round(summary.timeOfDay.night.toDouble() / total * 100).toInt() else 0
  val title = stringResource(R.string.activity_when_watches)
  // With no watch time at all there is no meaningful peak, so the label is null and renderSection
  // draws no trailing text.
  val peakLabel = if (total > 0) {
    stringResource(
      R.string.activity_peak,
      peak.lowercase(LanguageSupport.currentLocale())
    )
  } else {
    null
  }
  renderSection(title, peakLabel, {
    // Hands the night share, the non-zero maximum and the four labelled values to
    // ReportSectionContent and renders its Content inside the card.
    ReportSectionContent(nightShare, max, values).run { Content() }
  })
}

@Composable
fun renderWhatWatches(summary: ActivitySummaryResponse) {
  val otherLabel = stringResource(R.string.activity_category_other)
  // The language code comes from the JVM default locale, not from LanguageSupport.currentLocale as
  // in the time-of-day card. A blank language falls back to "en".
  val language = Locale.getDefault().language
  val languageCode = if (language.isBlank()) "en" else language
  renderSection(
    stringResource(R.string.activity_what_watches),
    content = {
      ScreenComponents.CategoryBreakdown(summary, languageCode, otherLabel)
    }
  )
}

@Composable
fun renderMostWatched(summary: ActivitySummaryResponse) {
  renderSection(
    stringResource(R.string.activity_most_watched),
    content = { SectionContent(1, summary)(this) }
  )
}

@Composable
fun renderSection(title: String, trailing: String? = null, content: @Composable ColumnScope.() -> Unit) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .shadow(
        6.dp,
        RoundedCornerShape(20.dp),
        ambientColor = AppColors.onSurface.copy(alpha = 0.18f),
        spotColor = AppColors.onSurface.copy(alpha = 0.18f)
      )
      .clip(RoundedCornerShape(20.dp))
      .background(Color.White)
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(
        title,
        modifier = Modifier.weight(1f),
        color = AppColors.onSurface,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
      )
      // The trailing label appears only when a caller passes one, such as the peak time in the
      // time-of-day card.
      trailing?.let {
        Text(it, color = AppColors.muted, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
      }
    }
    content()
  }
}
