/*
 * Builds the video card and grid UI in Jetpack Compose. VideoGrid filters the list down to
 * available videos, lays them out in a fixed-column lazy grid with an optional full-width header,
 * and renders each one as a VideoCard. A card shows an inline player when its id is in the
 * previewing set. Otherwise it shows a thumbnail that VideoThumbnail loads through the fallback
 * URLs from thumbnailCandidates, plus badges, a favorite toggle, optional remove and hide buttons,
 * and a channel or watch-again line. The grid also watches the last visible index to request more
 * items near the end and to prefetch the next thumbnail through Coil's image loader.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.Video
import app.ui.WatchStatsUi as WatchAgainInfo
import app.theme.Palette.accentDark as AccentText
import app.theme.Palette.cardBackground as CardBackground
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest

object VideoCardComposables {
    /**
     * Matches only exact HTTPS JPEG thumbnail URLs on i.ytimg.com with an 11-character id and one
     * of four quality names. Group 1 is the id and group 2 the quality, which thumbnailCandidates
     * reuses to build the WebP address.
     */
    val thumbnailUrlPattern = Regex(
        "^https://i\\.ytimg\\.com/vi/([A-Za-z0-9_-]{11})/(maxresdefault|sddefault|hqdefault|mqdefault)\\.jpg$"
    )

    /**
     * These are the tints for the remove (mutedColor) and hide (highlightColor) buttons.
     * CircleActionButton derives the shadow, gradient end and border of each button from the same
     * colour.
     */
    val mutedColor = Color(0xFFE8453C)
    val highlightColor = Color(0xFF6B758A)

    @Composable
    @JvmStatic @JvmName("drawLoadingShimmer")
    fun CircleActionButton(color: Color, onClick: () -> Unit, enabled: Boolean, content: @Composable () -> Unit) {
        // Modifier order matters here. The shadow comes before clip so it is not cut off. Clip
        // comes before background so the gradient fills only the 34dp circle. Clickable comes
        // last, so its ripple and hit area follow the clipped shape, and taps are ignored while
        // enabled is false.
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(34.dp)
                .shadow(4.dp, CircleShape, ambientColor = color, spotColor = color)
                .clip(CircleShape)
                .background(Brush.linearGradient(listOf(Color.White, color.copy(alpha = 0.26f))))
                .border(1.5.dp, color.copy(alpha = 0.5f), CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The caller's content, normally a single icon, is centred in the circle.
            content()
        }
    }

    @Composable
    @JvmStatic @JvmName("drawTextLabel")
    fun VideoBadge(text: String, modifier: Modifier, background: Color = Color.Black.copy(alpha = 0.7f)) {
        // The first padding sits outside the clip and background, so it acts as a 6dp margin from
        // the aligned corner. The second padding is the inner spacing of the dark chip itself.
        Text(
            text = text,
            modifier = modifier
                .padding(6.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(background)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    @Composable
    fun RemoveButton(onClick: () -> Unit, enabled: Boolean) {
        // The icon has a null content description, so the button has no spoken label of its own.
        CircleActionButton(mutedColor, onClick, enabled) {
            Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
        }
    }

    @Composable
    fun HideButton(onClick: () -> Unit, enabled: Boolean) {
        // Same shape as RemoveButton, differing only in the grey tint and the close icon.
        CircleActionButton(highlightColor, onClick, enabled) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
        }
    }

    @Composable
    fun VideoCard(
        video: Video,
        onTap: () -> Unit,
        isFavorite: Boolean,
        onToggleFavorite: (() -> Unit)?,
        onRemove: (() -> Unit)?,
        onHide: (() -> Unit)?,
        watchInfo: WatchAgainInfo?,
        isHome: Boolean,
        isPreviewing: Boolean,
        modifier: Modifier,
        index: Int?,
    ) {
        // The channel name is read once, because both the watch-again row and the plain channel
        // line below depend on whether it is null.
        val channel = video.channelName
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(14.dp))
                .background(CardBackground.copy(alpha = 0.98f))
                .clickable(enabled = !isPreviewing, onClick = onTap)
        ) {
            Box {
                // While previewing, the inline player replaces the thumbnail in the same 16:9
                // slot. Its third argument is true whenever the card is not on the home screen.
                if (isPreviewing) {
                    InlineVideoPlayer(video, Modifier.fillMaxWidth().aspectRatio(16f / 9f), !isHome)
                } else {
                    // Picks the tag passed to thumbnailSource: "home" wins over watch info, and
                    // only a non-home card with watchInfo becomes "watch_again". Everything else
                    // is "grid".
                    val source = if (isHome) "home" else if (watchInfo != null) "watch_again" else "grid"
                    VideoThumbnail(
                        video.thumbnailUrl,
                        video.id,
                        video.title,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clip(RoundedCornerShape(14.dp))
                            .thumbnailSource(video.id, source, index),
                        ContentScale.Crop,
                    )
                }
                // Badges and the favorite heart are drawn only over a thumbnail, never over a
                // playing preview.
                val duration = video.durationText.takeIf { !isPreviewing }
                if (duration != null) {
                    VideoBadge(duration, Modifier.align(Alignment.BottomEnd))
                }
                if (video.isMovie && !isPreviewing) {
                    val rating = video.ageBadge
                    // Falls back to "MOVIE" when the age badge is null, blank or exactly
                    // "Allowed". For example, a rating of "" shows MOVIE, while "PG" shows PG.
                    val label = rating?.takeIf { !it.isBlank() && it != "Allowed" } ?: "MOVIE"
                    VideoBadge(label, Modifier.align(Alignment.TopStart), MaterialTheme.colorScheme.primary)
                }
                // A null onToggleFavorite hides the heart entirely. A filled heart in the primary
                // colour marks a favorite, and an outlined white heart marks a non-favorite.
                if (onToggleFavorite != null && !isPreviewing) {
                    Text(
                        text = if (isFavorite) "\u2665" else "\u2661",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable(onClick = onToggleFavorite)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = if (isFavorite) MaterialTheme.colorScheme.primary else Color.White,
                        fontSize = 22.sp,
                    )
                }
            }
            // Home cards use larger padding (14dp by 8dp) and a larger title style than grid cards
            // (8dp by 4dp).
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (isHome) 14.dp else 8.dp, vertical = if (isHome) 8.dp else 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val titleStyle = if (isHome) {
                    MaterialTheme.typography.titleMedium
                } else {
                    MaterialTheme.typography.bodyMedium
                }
                // A null title renders as an empty string. weight(1f) lets the title take the
                // remaining width so the action buttons stay at the end of the row.
                Text(
                    text = video.title ?: "",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    style = titleStyle,
                )
                // Each button appears only when its callback is given. It stays visible but
                // disabled while the card is previewing, because the whole card's click is
                // disabled then as well.
                if (onRemove != null) {
                    RemoveButton(onRemove, !isPreviewing)
                }
                if (onHide != null) {
                    HideButton(onHide, !isPreviewing)
                }
            }
            // The same inset serves as start, end and bottom padding for the last line, so it
            // lines up with the title row above.
            val horizontalInset = if (isHome) 14.dp else 8.dp
            if (watchInfo != null) {
                Row(
                    modifier = Modifier.padding(start = horizontalInset, end = horizontalInset, bottom = horizontalInset),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f, fill = false) lets a long channel name shrink and ellipsize
                    // instead of pushing the play count and time out of the row.
                    if (channel != null) {
                        Text(
                            text = channel,
                            modifier = Modifier.weight(1f, fill = false),
                            color = AccentText,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Shows the play count after a separator dot. The watch time follows only when
                    // relativeTime is not null.
                    Text(
                        text = "\u00b7 \u25b6\ufe0e ${watchInfo.count}",
                        color = AccentText,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    val lastWatched = watchInfo.relativeTime
                    if (lastWatched != null) {
                        Text(
                            text = "\u00b7 " + lastWatched,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            } else {
                // Without watch info, the card ends with a dimmed channel line, or with nothing
                // when the channel is null.
                if (channel != null) {
                    Text(
                        text = channel,
                        modifier = Modifier.padding(start = horizontalInset, end = horizontalInset, bottom = horizontalInset),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    @Composable
    @JvmStatic @JvmName("drawVideoList")
    fun VideoGrid(
        videos: List<Video>,
        onVideoTap: (Video) -> Unit,
        modifier: Modifier = Modifier,
        header: (@Composable () -> Unit)? = null,
        onLoadMore: (() -> Unit)? = null,
        favoriteIds: Set<String>,
        onToggleFavorite: (Video) -> Unit,
        onRemove: ((Video) -> Unit)? = null,
        watchInfoFor: (Video) -> WatchAgainInfo?,
        onHide: ((Video) -> Unit)? = null,
        previewingIds: Set<String>,
        columns: Int,
        gridState: LazyGridState = rememberLazyGridState(),
        topPadding: Dp = 0.dp,
        bottomPadding: Dp = 0.dp,
        onVideoVisible: ((Video) -> Unit)? = null,
    ) {
        // Unavailable videos are dropped before layout. The filtered list is recomputed only when
        // a different videos list is passed in.
        val visibleVideos = remember(videos) { videos.filter { it.available } }
        // The header occupies the first grid slot when present.
        val headerCount = if (header != null) 1 else 0
        // Lets the prefetch effect below read the current list without restarting each time the
        // list changes.
        val latestVideos by rememberUpdatedState(visibleVideos)
        if (onLoadMore != null) {
            // Requests more once the last visible grid index reaches the final video slot (header
            // included). For example, with a header and 20 videos, index 20 triggers a load. The
            // effect restarts when the count changes. With an empty list and no header the
            // threshold is -1, so the default index 0 already triggers a load.
            LaunchedEffect(gridState, headerCount, visibleVideos.size) {
                snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                    .collect { lastIndex ->
                        if (lastIndex >= visibleVideos.size + headerCount - 1) {
                            onLoadMore()
                        }
                    }
            }
        }
        val context = LocalContext.current
        // Prefetch runs on every scroll position and is not gated on onLoadMore.
        LaunchedEffect(gridState, headerCount) {
            snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                .collect { lastIndex ->
                    val next = latestVideos.getOrNull(lastIndex - headerCount + 1) ?: return@collect
                    val url = thumbnailCandidates(next.thumbnailUrl, next.id).firstOrNull() ?: return@collect
                    // Only the first candidate is enqueued, so the WebP address when the URL
                    // matches the pattern. This warms Coil's cache before the card is composed.
                    context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
                }
        }
        BoxWithConstraints(modifier.fillMaxSize()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                state = gridState,
                contentPadding = PaddingValues(top = topPadding, bottom = bottomPadding),
            ) {
                if (header != null) {
                    // The header spans the full row whatever the column count, which is why it
                    // counts as exactly one slot in the index maths above.
                    item(span = { GridItemSpan(maxLineSpan) }) { header() }
                }
                // Items are keyed by video id, falling back to the position when the id is null.
                itemsIndexed(visibleVideos, key = { index, video -> video.id ?: index }) { index, video ->
                    if (onVideoVisible != null) {
                        // Keyed on the id, so the callback runs when the item enters composition
                        // and again whenever the lazy grid composes it anew, such as after it
                        // scrolls back into view.
                        LaunchedEffect(video.id) { onVideoVisible(video) }
                    }
                    // Grid cards are never home cards. onToggleFavorite is always passed, so the
                    // heart shows on every card that is not previewing.
                    VideoCard(
                        video = video,
                        onTap = { onVideoTap(video) },
                        isFavorite = video.id in favoriteIds,
                        onToggleFavorite = { onToggleFavorite(video) },
                        onRemove = onRemove?.let { remove -> { remove(video) } },
                        onHide = onHide?.let { hide -> { hide(video) } },
                        watchInfo = watchInfoFor(video),
                        isHome = false,
                        isPreviewing = video.id in previewingIds,
                        modifier = Modifier,
                        index = index,
                    )
                }
            }
        }
    }

    @Composable
    fun VideoThumbnail(
        url: String?,
        videoId: String?,
        contentDescription: String?,
        modifier: Modifier,
        contentScale: ContentScale = ContentScale.Crop,
        alpha: Float = 1f,
    ) {
        // The candidate list is rebuilt only when the url or videoId changes. Because
        // candidateIndex is remembered against the list, a new list restarts at its first entry.
        val candidates = remember(url, videoId) { thumbnailCandidates(url, videoId) }
        // Index of the candidate URL currently tried; advances when loading fails.
        var candidateIndex by remember(candidates) { mutableIntStateOf(0) }
        // An empty candidate list gives a null model, so the image loads nothing.
        val currentUrl = candidates.getOrNull(candidateIndex)
        // On each load error the index moves to the next candidate, which causes a recomposition
        // with the new URL. Once the last candidate fails, the index stays there and no further
        // retry happens.
        AsyncImage(
            model = currentUrl,
            contentDescription = contentDescription,
            modifier = modifier,
            onError = {
                if (candidateIndex < candidates.lastIndex) {
                    candidateIndex++
                }
            },
            alignment = Alignment.Center,
            contentScale = contentScale,
            alpha = alpha,
        )
    }

    fun thumbnailCandidates(url: String?, videoId: String?): List<String> {
        // An explicit url wins. Without one, a non-blank videoId builds the hqdefault JPEG
        // address. With neither, the result is empty.
        val source = url
            ?: videoId?.takeIf { !it.isBlank() }?.let { "https://i.ytimg.com/vi/$it/hqdefault.jpg" }
            ?: return emptyList()
        var webpUrl: String? = null
        // Only URLs the pattern fully matches get a WebP alternative. Any other URL is returned
        // alone.
        val match = thumbnailUrlPattern.matchEntire(source)
        if (match != null) {
            val id = match.groupValues[1]
            val quality = match.groupValues[2]
            // The WebP address is skipped when the URL's id disagrees with a given videoId. For
            // example, url id "abcdefghijk" with videoId "zzz" yields only the original URL.
            if (videoId == null || id == videoId) {
                webpUrl = "https://i.ytimg.com/vi_webp/$id/$quality.webp"
            }
        }
        // Puts the WebP first so it is tried before the JPEG. For example,
        // ".../vi/abcdefghijk/hqdefault.jpg" yields ".../vi_webp/abcdefghijk/hqdefault.webp"
        // followed by the original.
        return listOfNotNull(webpUrl, source).distinct()
    }

    /** [HideButton] in its lowered form, as its restart block (IntArgLambda variant 1) calls it: the changed flags first. */
    @JvmStatic
    fun drawHighlightedAction(changed: Int, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, enabled: Boolean) {
        // Wraps HideButton in a composable lambda over the given click handler and enabled flag.
        // The lambda is then invoked directly with the supplied composer and changed flags.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = { HideButton(onClick as () -> Unit, enabled) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    /** [RemoveButton] in its lowered form, as its restart block (IntArgLambda variant 2) calls it: the changed flags first. */
    @JvmStatic
    fun drawMutedAction(changed: Int, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, enabled: Boolean) {
        // Same as drawHighlightedAction, but wrapping RemoveButton.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = { RemoveButton(onClick as () -> Unit, enabled) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }
}
