/*
 * Renders the category screen: a horizontal row of cluster tiles above a single-column video reel,
 * plus the dialogs that lead from a long-press to blocking a video. CategoryList reads clusters,
 * the selected cluster name and curated videos from HomeViewModel and shows only a spinner until
 * clusters is non-null. Tile taps and placeholder taps do not call the view model directly. They
 * bump counters that re-key LaunchedEffects, which then call selectCluster or refreshCategories.
 * Blocking passes through up to three nullable Video states (actions sheet, block confirmation,
 * parent PIN), and a shared flag carries the block-channel choice to the final blockVideo call.
 */
package app.genre

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.ApiClient
import app.data.AppSettings
import app.bootstrap.ValueHolder as HomeFeedRepository
import app.data.HomeViewModel
import app.data.Topic
import app.data.Video
import app.parental.ParentPinDialog
import app.ui.BlockVideoDialog
import app.ui.ShelfToolbarReel
import app.ui.VideoActionsSheet
import com.synerel.bombom.R
import kotlinx.coroutines.launch

const val ZERO = 0

/**
 * Start colour of the VideoPlaceholder gradient; secondaryColor is its end colour.
 */
val primaryColor = Color(0xFFFF3B7D)

val secondaryColor = Color(0xFF8A45FA)

/**
 * Draws a 112dp-high rounded box filled with a linear gradient from primaryColor to
 * secondaryColor, and centres a translucent bordered 74dp circle with a white 44dp movie icon over
 * it; callers supply width and click behaviour through modifier.
 */
@Composable
fun VideoPlaceholder(modifier: Modifier) {
    val colors = listOf(primaryColor, secondaryColor)
    val background = Brush.linearGradient(colors)
    Box(
        modifier = modifier
            .height(112.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(background),
        contentAlignment = Alignment.Center,
    ) {
        // Box stacks children in order, so this circle is drawn first and sits behind the icon.
        Box(
            modifier = Modifier
                .size(74.dp)
                .background(Color.White.copy(alpha = 0.18f), CircleShape)
                .border(2.dp, Color.White.copy(alpha = 0.42f), CircleShape),
        )
        Icon(
            imageVector = Icons.Filled.Movie,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = Color.White,
        )
    }
}

@Composable
fun ClusterTile(topic: Topic, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // A topic named exactly "cluster 22" is painted green and keeps onSurface text whether or not
    // it is selected; any other name uses a 14% primary tint when selected and the surface colour
    // otherwise.
    val isOverflowCluster = topic.name == "cluster 22"
    val selectedColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
    val activeColor = if (isOverflowCluster) Color.Green else (if (selected) {
        selectedColor
    } else {
        MaterialTheme.colorScheme.surface
    })
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = activeColor,
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null topic name renders as an empty label.
            Text(
                text = topic.name.orEmpty(),
                color = if (selected && !isOverflowCluster) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

@Composable
fun CategoryList(
    api: ApiClient,
    settings: AppSettings,
    repository: HomeFeedRepository,
    viewModel: HomeViewModel,
    onVideoTap: (Video, List<Video>) -> Unit,
) {
    val clusters = viewModel.clusters.value
    // Null when clusters is null or no cluster's name matches selectedClusterName; otherwise the
    // first match.
    val selectedCluster = clusters?.firstOrNull { it.name == viewModel.selectedClusterName.value }
    val curated = viewModel.categories.value
    val scope = rememberCoroutineScope()
    val favoriteIds by repository.favoriteIds.collectAsState()

    // Video whose long-press actions sheet is open.
    val actionsVideo = remember { mutableStateOf<Video?>(null) }
    // Video awaiting confirmation in the block dialog.
    val blockVideo = remember { mutableStateOf<Video?>(null) }
    // Video awaiting the parent PIN before it is blocked.
    val pinVideo = remember { mutableStateOf<Video?>(null) }
    // Holds the block-channel choice from BlockVideoDialog until blockVideo runs after a
    // successful PIN; onBlockRequest resets it to false.
    val blockChannelRequested = remember { mutableStateOf(false) }

    // Keyed on Unit, so clusters load once when this composable enters composition; it is declared
    // before the early return so it also runs while the spinner shows.
    LaunchedEffect(Unit) {
        viewModel.loadClusters()
    }

    // page is a tap counter, not a page index: each tile tap stores its topic in pendingCluster
    // and increments page, restarting the effect below. Because the key is the counter rather than
    // the topic, tapping the same tile twice calls selectCluster twice. On first composition page
    // is 0 and pendingCluster is null, so nothing is selected.
    val page = remember { mutableStateOf(0) }
    val pendingCluster = remember { mutableStateOf<Topic?>(null) }
    LaunchedEffect(page.value) {
        pendingCluster.value?.let { topic ->
            viewModel.selectCluster(topic, api, settings)
        }
    }

    // Also a counter: the effect runs with 0 on entry and again on each placeholder tap, so the
    // second tap calls refreshCategories(2).
    val refreshKey = remember { mutableStateOf(0) }
    LaunchedEffect(refreshKey.value) {
        viewModel.refreshCategories(refreshKey.value)
    }

    // While clusters is null nothing below is composed, so no dialog or reel can appear; the
    // effects above are already registered.
    if (clusters == null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
        return
    }

    // Runs in the composition-bound scope; the heart state updates through the favoriteIds flow
    // collected above.
    val onToggleFavorite: (Video) -> Unit = { video ->
        scope.launch { repository.toggleFavorite(video) }
    }
    // With a PIN set, the confirmation dialog is skipped and the PIN dialog opens directly with
    // blockChannelRequested false; otherwise the confirmation dialog opens first.
    val onBlockRequest: (Video) -> Unit = { video ->
        blockChannelRequested.value = false
        if (settings.isParentPinSet()) {
            pinVideo.value = video
        } else {
            blockVideo.value = video
        }
    }

    // isFavorite is recomputed from favoriteIds on each recomposition, so the sheet reflects a
    // toggle made from it.
    actionsVideo.value?.let { video ->
        VideoActionsSheet(
            video = video,
            isFavorite = favoriteIds.contains(video.id),
            source = "categories",
            onToggleFavorite = { onToggleFavorite(video) },
            onBlock = { onBlockRequest(video) },
            onDismiss = { actionsVideo.value = null },
        )
    }

    // If no PIN is set, confirming closes this dialog and blocks the video right away.
    blockVideo.value?.let { video ->
        BlockVideoDialog(
            video = video,
            onConfirm = { _, blockChannel ->
                blockChannelRequested.value = blockChannel
                blockVideo.value = null
                if (settings.isParentPinSet()) {
                    // The PIN is checked again at confirm time; if one exists now, the PIN dialog
                    // takes over and the stored blockChannel choice is applied on success.
                    pinVideo.value = video
                } else {
                    scope.launch {
                        viewModel.blockVideo(api, settings, video, blockChannel)
                    }
                }
            },
            onDismiss = { blockVideo.value = null },
        )
    }

    pinVideo.value?.let { video ->
        ParentPinDialog(
            settings = settings,
            reason = R.string.parent_block_reason,
            onSuccess = {
                pinVideo.value = null
                scope.launch {
                    // Reads blockChannelRequested when the coroutine runs, giving the confirm
                    // dialog's choice or false from onBlockRequest.
                    viewModel.blockVideo(api, settings, video, blockChannelRequested.value)
                }
            },
            onDismiss = { pinVideo.value = null },
        )
    }

    // A null curated list gives the reel an empty list while the header shows the placeholder; the
    // same list is handed to onVideoTap as the context for the tapped video.
    val videos = curated ?: emptyList()
    ShelfToolbarReel(
        videos = videos,
        onVideoClick = { video -> onVideoTap(video, videos) },
        header = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A tile is highlighted when it equals selectedCluster.
                    items(clusters) { topic ->
                        ClusterTile(
                            topic = topic,
                            selected = topic == selectedCluster,
                            onClick = {
                                pendingCluster.value = topic
                                page.value = page.value + 1
                            },
                            modifier = Modifier,
                        )
                    }
                }
                // The placeholder appears only while curated is null, and tapping it increments
                // refreshKey to request the categories again.
                if (curated == null) {
                    VideoPlaceholder(
                        Modifier
                            .fillMaxWidth()
                            .clickable { refreshKey.value = refreshKey.value + 1 },
                    )
                }
            }
        },
        favoriteIds = favoriteIds,
        onToggleFavorite = onToggleFavorite,
        onLongClick = { actionsVideo.value = it },
        excludedIds = viewModel.excludedIds(),
        columns = 1,
        state = viewModel.listState,
        bottomPadding = 96.dp,
    )
}
