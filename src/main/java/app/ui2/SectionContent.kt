/*
 * Draws one of two activity summary sections from an ActivitySummaryResponse. Kind 0 is a bar
 * chart of daily play counts with a weekday label under each bar. Any other kind lists up to five
 * top videos, each with a thumbnail, a title and a line for channel, plays and time. Bars are
 * scaled against the busiest day, and the last day is highlighted in the accent colour.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ActivitySummaryResponse
import app.ui.LanguageSupport
import app.ui.VideoCardComposables
import app.theme.Palette as AppColors
import com.synerel.bombom.R
import java.time.LocalDate
import java.time.format.TextStyle

internal class SectionContent(
    private val kind: Int,
    private val model: ActivitySummaryResponse
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        when (kind) {
            0 -> {
                val days = model.daily
                // The maximum is found by hand. An empty daily list throws NoSuchElementException,
                // so the chart needs at least one day.
                val iter = days.iterator()

                if (!iter.hasNext()) {
                    throw NoSuchElementException()
                }
                var max = iter.next().playCount
                while (iter.hasNext()) {
                    val v = iter.next().playCount
                    if (max < v) {
                        max = v
                    }
                }
                // Raising the maximum to at least 1 keeps the division below from dividing by zero
                // when every count is 0.
                if (max < 1) max = 1

                val modifier = Modifier.fillMaxWidth().height(128.dp)
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    days.forEachIndexed { index, day ->
                        val isLast = index == days.lastIndex
                        // bar height in dp, scaled against the busiest day
                        val weight =
                            if (day.playCount == 0) 3f
                            else {
                                // Example: with max 20, playCount 5 gives 26dp and playCount 1
                                // gives 5.2, which the next line raises to the 6dp floor. The
                                // busiest day reaches 104dp, within the 128dp row. A zero count
                                // skips this and uses a fixed 3dp stub.
                                val w = (day.playCount * 104f) / max
                                maxOf(w, 6f)
                            }

                        // weight(1f) gives each day an equal share of the row width, with 7dp
                        // between columns.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(5.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Each bar has 6dp rounded corners. The last day uses the accent
                            // colour; earlier days use the base bar colour at 32% alpha.
                            Box(
                                Modifier.fillMaxWidth()
                                    .height(weight.dp)
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(
                                        if (isLast) AppColors.accent else AppColors.barBase.copy(alpha = 0.32f)
                                    )
                            )

                            val day2 = day.date

                            // The short weekday name uses the locale reported by LanguageSupport.
                            val lang = LanguageSupport.currentLocale()
                            // LocalDate.parse expects an ISO yyyy-MM-dd string. A null or
                            // differently shaped date throws, and runCatching turns that into
                            // null.
                            val formatted = runCatching {
                                LocalDate.parse(day2).dayOfWeek.getDisplayName(TextStyle.SHORT, lang)
                            }.getOrNull()

                            // If parsing fails, the label is the last two characters of the raw
                            // date, such as the day-of-month digits. A null date gives an empty
                            // label.
                            val label = formatted
                                ?: day2?.takeLast(2)
                                ?: ""
                            Text(
                                label,
                                color = if (isLast) AppColors.accent else AppColors.textSecondary,
                                fontSize = 10.sp,
                                fontWeight = if (isLast) w2.j_2.l else w2.j_2.j,
                                maxLines = 1
                            )
                        }
                    }
                }
                return
            }
            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // take(5) caps the list at five rows; shorter lists show every row.
                    for (row in model.topVideos.take(5)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(11.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val veo = row.video
                            val res = R.string.activity_plays_and_time

                            // The thumbnail is cropped to 74 by 48dp with 10dp corners. When the
                            // video is missing, a null URL is passed along with the id.
                            VideoCardComposables.VideoThumbnail(
                                veo?.thumbnailUrl,
                                row.videoId,
                                null,
                                Modifier.size(74.dp, 48.dp).clip(RoundedCornerShape(10.dp)),
                                ContentScale.Crop
                            )
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(3.dp)
                            ) {
                                // With no video, the title is empty but the row is still drawn.
                                Text(
                                    veo?.title ?: "",
                                    color = AppColors.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = w2.j_2.l,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                val plays = row.playCount
                                // listOfNotNull drops a null channel name, so the line then shows
                                // only the plays-and-time text. The formatted string is always
                                // present.
                                val parts = listOfNotNull(
                                    veo?.channelName,
                                    stringResource(
                                        res,
                                        plays,
                                        formatDuration(row.watchSeconds / 60)
                                    )
                                )
                                // The parts are joined with a spaced middle dot, giving "channel ·
                                // plays and time" or just the second part alone.
                                Text(
                                    parts.joinToString(" \u00b7 "),
                                    color = AppColors.textSecondary,
                                    fontSize = 11.sp,
                                    fontWeight = w2.j_2.j,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
