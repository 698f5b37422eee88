/*
 * Builds the Compose screens for picking and managing child profiles, plus a weekly viewing
 * summary card. ProfileManageScreen fetches the profiles once and copies them into
 * ProfileEditSession. It then shows a two-column grid of ProfileSummaryRow tiles followed by an
 * AddProfileTile. Tapping a profile stores it as ProfileEditSession.pendingProfile before calling
 * the edit callback. The close button and system back both go through finishProfileManage, which
 * switches the active profile if needed, clears the session and only then calls onClose.
 * PlayerBootScreen is a self-contained looping animation, and WeeklyInsightsCard turns a
 * ReportPayload into an archetype, highlights and bullet lines.
 */
package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import app.data.EventTracker as Analytics
import app.data.ApiClient
import app.data.PrefsStore
import app.data.ProfileModel
import app.data.ReportPayload
import app.ui.CloseButton
import app.ui.ScreenComponents.ProfileAvatar
import app.ui.bottomInsetPadding
import app.ui2.avatarColorIndex
import app.ui2.profileDisplayName
import app.ui2.topicLabel as categoryLabel
import app.ui2.formatDuration as formatMinutes
import app.ui.InstagramHandleTag
import app.insights.ChildArchetype
import app.insights.FocusMinutesPerVideo
import app.insights.LearningMinutes
import app.insights.MinutesCalculator
import app.insights.NewShows
import app.insights.ReportItem
import app.insights.TopTopic
import app.theme.Palette as AppColors

/**
 * Circular "+" tile with a caption that opens profile creation. When enabled is false the whole
 * column ignores taps but still draws the same way. A null bottomSpacing drops the trailing spacer
 * entirely instead of adding a zero-height one.
 */
@Composable
@JvmName("AddProfileTile")
fun AddProfileTile(
    onClick: () -> Unit,
    enabled: Boolean = true,
    tileSize: Dp = 104.dp,
    spacing: Dp = 10.dp,
    bottomSpacing: Dp? = 17.dp,
) {
    // Computed once per composition and captured by the drawBehind lambda below.
    val borderColor = AppColors.colorSecondary.copy(alpha = 0.5f)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // background fills the circle white, then drawBehind strokes a 2dp ring over that fill.
        // drawCircle defaults to a radius of half the smaller side, so the stroke sits on the tile
        // edge and half its width falls outside the white disc.
        Box(
            modifier = Modifier
                .size(tileSize)
                .background(Color.White, CircleShape)
                .drawBehind { drawCircle(color = borderColor, style = Stroke(width = 2.dp.toPx())) },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "+",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 44.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Text(
            text = stringResource(R.string.profiles_add_tile),
            color = AppColors.colorPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        // spacedBy also puts a gap before this spacer, so with the defaults the space under the
        // caption is 10dp + 17dp = 27dp.
        if (bottomSpacing != null) {
            Spacer(Modifier.height(bottomSpacing))
        }
    }
}

/**
 * Full-screen black loading view: the avatar hops and tilts above a pulsing shadow, with three
 * staggered dots below. All animations share one infinite transition, so they start together and
 * run until the composable leaves composition.
 */
@Composable
fun PlayerBootScreen(
    avatar: String,
    colorIndex: Int,
    modifier: Modifier,
) {
    val transition = rememberInfiniteTransition(label = "playerBoot")
    // Goes 0 to 1 in 560ms and then back, so one full hop up and down takes 1120ms.
    val bounce = transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(560, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "bounce",
    )
    // Tilt in degrees from -7 to 7. Its 1120ms reversing tween makes one swing last exactly one
    // full bounce cycle.
    val wobble = transition.animateFloat(
        -7f,
        7f,
        infiniteRepeatable(tween(1120, easing = LinearEasing), RepeatMode.Reverse),
        label = "wobble",
    )
    // The hop height is converted to pixels once, because graphicsLayer translation is in pixels.
    // At the top of a hop the avatar sits 46dp above its resting place.
    val liftPx = with(LocalDensity.current) { 46.dp.toPx() }

    Box(
        modifier = modifier.background(Color.Black, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ProfileAvatar(
                avatar,
                colorIndex,
                120.dp,
                Modifier.graphicsLayer {
                    // Negative because screen Y grows downward. The value is read inside the layer
                    // block, so the transform tracks the animation without changing layout.
                    translationY = -bounce.value * liftPx
                    rotationZ = wobble.value
                },
            )
            // Shadow under the avatar, shrinking and fading as it lifts.
            Box(
                Modifier
                    .width(86.dp)
                    .height(14.dp)
                    .scale(1.15f - bounce.value * 0.45f, 1f)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.16f - bounce.value * 0.08f), RectangleShape)
            )
            // Gap between the shadow and the dot row.
            Spacer(Modifier.height(26.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each dot gets its own animated value from the same transition. The dot count is
                // fixed, so these calls keep the same order on every recomposition.
                repeat(3) { index ->
                    val dot = transition.animateFloat(
                        0f,
                        1f,
                        infiniteRepeatable(
                            tween(420, easing = FastOutSlowInEasing),
                            RepeatMode.Reverse,
                            StartOffset(index * 140),
                        ),
                        label = "dot$index",
                    )
                    // StartOffset of index × 140ms starts the dots at 0, 140 and 280ms, which
                    // reads as a wave.
                    Box(
                        Modifier
                            .graphicsLayer {
                                // Scale runs from 0.6 at dot 0 to 1.0 at dot 1. Alpha below runs
                                // from 0.55 to 1.0 on the same value.
                                scaleX = 0.6f + 0.4f * dot.value
                                scaleY = scaleX
                            }
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = dot.value * 0.45f + 0.55f), RectangleShape)
                    )
                }
            }
        }
    }
}

/**
 * One grid cell for an existing profile: avatar, display name and an "edit" hint. The whole column
 * is the tap target. index is only used to choose the avatar color together with the profile.
 */
@Composable
fun ProfileSummaryRow(
    prefs: PrefsStore,
    profile: ProfileModel,
    index: Int,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar string comes from the prefs store keyed by profile id, not from the profile
        // object itself.
        ProfileAvatar(prefs.getOrCreateId(profile.id), avatarColorIndex(profile, index), 104.dp)
        Text(
            text = profileDisplayName(profile),
            color = AppColors.colorPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // U+FE0F after the pencil asks for the colored emoji form rather than the plain text
            // glyph.
            Text(
                text = "✏\uFE0F",
                fontSize = 11.sp,
            )
            Text(
                text = stringResource(R.string.edit_button),
                color = AppColors.colorSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** Manage Profiles — a grid of every child's profile plus an add tile.
 *  Closing the screen (button or back) applies the pending profile switch. */
@Composable
fun ProfileManageScreen(
    api: ApiClient,
    prefs: PrefsStore,
    analytics: Analytics,
    onEditProfile: () -> Unit,
    onOpenPaywall: () -> Unit,
    onClose: () -> Unit,
) {
    // null means the fetch has not finished. The UI shows a spinner until a list is assigned.
    var profiles by remember { mutableStateOf<List<ProfileModel>?>(null) }
    // Read once here, but its .value is read inside the add tile's click lambda, so the Pro check
    // uses the state at tap time.
    val isPro = prefs.isPro

    // Keyed on Unit, so the fetch runs once each time this screen enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        profiles = api.fetchProfiles(prefs)
        // Shares the loaded list with the edit flow through ProfileEditSession. orEmpty stores an
        // empty list there if nothing was loaded.
        ProfileEditSession.profiles = profiles.orEmpty()
    }
    // Back is intercepted so a back press applies the pending switch, just like the close button.
    BackHandler { finishProfileManage(onClose, prefs, analytics) }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.profiles_manage_title),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.colorPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            CloseButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = { finishProfileManage(onClose, prefs, analytics) },
            )
        }
        // Copied to a local val so the null check smart-casts. The delegated property cannot be
        // smart-cast.
        val list = profiles
        if (list == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // fillMaxWidth followed by wrapContentWidth lets the grid be narrower than the screen
            // and centred. widthIn then caps it at 560dp, so wide screens keep two narrow columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .widthIn(max = 560.dp),
                contentPadding = PaddingValues(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = bottomInsetPadding(12.dp),
                ),
                verticalArrangement = Arrangement.spacedBy(28.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                // Tapping a profile sets it as the pending profile before opening the editor.
                // finishProfileManage later compares this same value with the active profile.
                itemsIndexed(list) { i, profile ->
                    ProfileSummaryRow(prefs, profile, i) {
                        ProfileEditSession.pendingProfile = profile
                        onEditProfile()
                    }
                }
                // The add tile is always the last cell, even when the list is empty. Non-Pro users
                // are sent to the paywall instead of the editor.
                item {
                    AddProfileTile(
                        onClick = { if (isPro.value) onEditProfile() else onOpenPaywall() },
                    )
                }
            }
        }
    }
}

/** Switches to the pending profile if it differs from the active one, then closes. */
@JvmName("selectProfile")
fun finishProfileManage(onClose: () -> Unit, prefs: PrefsStore, analytics: Analytics) {
    // Does nothing to the active profile when no tile was tapped. Picking the profile that is
    // already active also skips the switch and the analytics event.
    val pending = ProfileEditSession.pendingProfile
    if (pending != null) {
        val id = pending.id
        if (id != prefs.activeProfileId) {
            prefs.setActiveProfile(pending, 0)
            analytics.track("profile_switched", mapOf("profileId" to id))
        }
    }
    // Session state is cleared on every exit, switch or not. This happens before onClose, so
    // whatever onClose triggers sees the cleared session.
    ProfileEditSession.reset()
    ProfileEditSession.pendingProfile = null
    onClose()
}

/**
 * Gradient summary card for one week of viewing. It first picks an archetype and up to three
 * highlight items from the report, then draws a header, the archetype emoji and label, category
 * chips and at most four bullet lines. compact gives fewer chips and bullets, and splits spare
 * height evenly across three weighted spacers.
 */
@Composable
@JvmName("ProfileInsightsCard")
fun WeeklyInsightsCard(
    report: ReportPayload,
    avatar: String,
    colorIndex: Int,
    instagramHandle: String,
    modifier: Modifier,
    compact: Boolean = false,
) {
    val videosWatched = report.plays
    val shows = report.topShows
    val categories = report.topCategories

    // Pick the child's archetype from the week's viewing mix.
    val total = maxOf(report.totalMinutes, 1)
    // Educational minutes win when positive. Otherwise the learning share is estimated from the
    // minutes of categories in ChildArchetype.learningTopics.
    val learningMinutes = report.educationalMinutes
    // total is floored at 1, so a week with zero minutes yields shares of 0 instead of dividing by
    // zero.
    val scienceShare = if (learningMinutes > 0) {
        learningMinutes.toDouble() / total
    } else {
        MinutesCalculator.categoryShare(report, total, ChildArchetype.learningTopics)
    }
    // Checked in order and the first match wins. For example, total 200 with 80 educational
    // minutes gives 0.40 ≥ 0.35, so SCIENTIST is chosen before any story or music share is looked
    // at.
    val archetype = when {
        scienceShare >= 0.35 -> ChildArchetype.SCIENTIST
        MinutesCalculator.categoryShare(report, total, ChildArchetype.storyTopics) >= 0.35 -> ChildArchetype.STORY_LOVER
        MinutesCalculator.categoryShare(report, total, ChildArchetype.musicTopics) >= 0.3 -> ChildArchetype.MUSICIAN
        MinutesCalculator.categoryShare(report, total, ChildArchetype.natureTopics) >= 0.3 -> ChildArchetype.NATURE_FRIEND
        else -> {
            // Uses the first entry of topShows, not the one with the most plays. With 10 plays and
            // 5 from that show, 5/10 = 0.5 qualifies as SUPERFAN, but only when at least 6 videos
            // were watched.
            val topShowVideos = shows.firstOrNull()?.plays ?: 0
            if (videosWatched >= 6 && topShowVideos.toDouble() / maxOf(videosWatched, 1) >= 0.5) {
                ChildArchetype.SUPERFAN
            } else {
                val showMinutes = shows.sumOf { it.minutes }
                val showVideos = shows.sumOf { it.plays }
                // Average minutes per play across the listed shows. For example, 60 minutes over 4
                // plays is 15 ≥ 12, which gives DEEP_DIVER.
                if (showVideos > 0 && showMinutes.toDouble() / showVideos >= 12.0) {
                    ChildArchetype.DEEP_DIVER
                } else {
                    // The "other" bucket is ignored. A category's own share is used when it is
                    // positive, otherwise minutes / total. EXPLORER needs at least four topics
                    // with none above 35%, and anything else falls back to DREAMER.
                    val topics = categories.filter { it.key != "other" }
                    val maxShare = topics.maxOfOrNull { category ->
                        category.share.takeIf { it > 0.0 } ?: (category.minutes.toDouble() / total)
                    } ?: 0.0
                    if (topics.size >= 4 && maxShare <= 0.35) ChildArchetype.EXPLORER else ChildArchetype.DREAMER
                }
            }
        }
    }

    // Candidates are added in priority order: focus, top topic, learning, new shows. take(3) keeps
    // the first three, so new shows is dropped when all four apply.
    val highlights = ArrayList<ReportItem>()
    val showMinutes = shows.sumOf { it.minutes }
    val showVideos = shows.sumOf { it.plays }
    if (archetype == ChildArchetype.DEEP_DIVER && showVideos > 0) {
        highlights.add(FocusMinutesPerVideo(showMinutes / showVideos))
    }
    // First non-"other" category, kept only if it has minutes. A null key becomes an empty string.
    val topTopic = categories.firstOrNull { it.key != "other" }?.takeIf { it.minutes > 0 }
    if (topTopic != null) {
        highlights.add(TopTopic(topTopic.key ?: "", topTopic.minutes))
    }
    // Skipped for SCIENTIST, whose label already covers learning time.
    if (learningMinutes >= 20 && archetype != ChildArchetype.SCIENTIST) {
        highlights.add(LearningMinutes(learningMinutes))
    }
    val newShows = shows.count { it.isNew }
    if (newShows >= 2) {
        highlights.add(NewShows(newShows))
    }
    val topHighlights = highlights.take(3)
    // Used for uppercasing the header. The busiest-day name below also uses the default locale.
    val locale = Locale.getDefault()

    Column(
        modifier = modifier
            .background(Brush.linearGradient(listOf(AppColors.insightsGradientStart, AppColors.insightsGradientEnd)))
            .padding(if (compact) 28.dp else 24.dp),
        verticalArrangement = Arrangement.spacedBy(if (compact) 10.dp else 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileAvatar(avatar, colorIndex, 44.dp)
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.insights_this_week).uppercase(locale),
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = formatDateRange(report.weekStart, report.weekEnd, false),
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // In compact mode this and the two later weighted spacers split the card's spare height
        // into three equal gaps.
        if (compact) {
            Spacer(Modifier.weight(1f))
        }
        Text(
            text = archetype.emoji,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 76.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(archetype.labelRes),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
        )
        // weight(1f, fill = false) lets chips shrink and ellipsize when the row is too narrow,
        // instead of pushing past the edge, while short chips keep their natural width.
        val chips = categories.take(if (compact) 1 else 3)
        if (chips.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                chips.forEach { category ->
                    Text(
                        text = categoryLabel(category),
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.2f), RectangleShape)
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
        if (compact) {
            Spacer(Modifier.weight(1f))
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Bullets are collected in a fixed order: highlights, favourite show, busiest day,
            // video count, the safe-content line and an optional filler.
            val insights = ArrayList<String>()
            for (item in topHighlights) {
                val line = when (item) {
                    is TopTopic -> {
                        // Looks the category up again by key to get its display label, and falls
                        // back to the raw key when no category matches.
                        val label = categories.firstOrNull { it.key == item.key }?.let { categoryLabel(it) } ?: item.key
                        label + " \u00b7 " + formatMinutes(item.minutes)
                    }
                    is NewShows -> stringResource(R.string.insights_new_shows, item.count)
                    is LearningMinutes -> stringResource(R.string.insights_learning, formatMinutes(item.minutes))
                    is FocusMinutesPerVideo -> stringResource(R.string.insights_focus, formatMinutes(item.minutes))
                    else -> throw NoWhenBranchMatchedException()
                }
                insights.add(line)
            }
            // Chosen by minutes rather than plays. The show title is preferred, then the channel
            // name, and the line is skipped when both are null.
            val favoriteShow = shows.maxByOrNull { it.minutes }
            if (favoriteShow != null) {
                val title = favoriteShow.title ?: favoriteShow.channelName
                if (title != null) {
                    insights.add(stringResource(R.string.insights_favorite_show, title))
                }
            }
            // A day with zero minutes is ignored. A missing or non-ISO date string parses to null
            // through runCatching and silently drops the line.
            val busiestDay = report.dailyMinutes.maxByOrNull { it.minutes }?.takeIf { it.minutes > 0 }
            if (busiestDay != null) {
                val dayName = busiestDay.date
                    ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                    ?.dayOfWeek
                    ?.getDisplayName(TextStyle.FULL, Locale.getDefault())
                if (dayName != null) {
                    insights.add(stringResource(R.string.insights_busiest_day, dayName, formatMinutes(busiestDay.minutes)))
                }
            }
            // The video-count line appears only when more than three videos were watched.
            if (videosWatched > 3) {
                insights.add(stringResource(R.string.insights_videos_watched, videosWatched))
            }
            // Always present. For example, no highlights, no show, no busy day and 2 videos gives
            // only this line plus the curious-kid filler, so at least two bullets show.
            insights.add(stringResource(R.string.insights_safe_content))
            if (insights.size < 3) {
                insights.add(stringResource(R.string.insights_curious_kid))
            }
            // At most four bullets overall, and three in compact mode. Later entries, such as the
            // safe-content line, are the first to be cut.
            val lines = insights.take(4)
            for (line in lines.take(if (compact) 3 else 4)) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(5.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.6f), RectangleShape)
                    )
                    // weight(1f) keeps the text beside the dot and wraps it to at most two lines,
                    // ending with an ellipsis if longer.
                    Text(
                        text = line,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        color = Color.White.copy(alpha = 0.95f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
        if (compact) {
            Spacer(Modifier.weight(1f))
        }
        // The handle tag is always last, below all bullets and after the trailing compact spacer.
        InstagramHandleTag(instagramHandle)
    }
}
