package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.ApiBlockTracker
import app.data.PrefsStore
import app.data.Video
import app.theme.Palette
import com.synerel.bombom.R
import fade.ScreenFade
import java.time.Instant
import kotlinx.coroutines.delay

/** Small screen parts shared by the app's screens; Java callers reach them in their compiled form. */
object ScreenComponents {

    /** The four diagonals a glow's copies shift along (GraphicsBlock kind 0), each towards its own quadrant. */
    val glowDirections = arrayOf(floatArrayOf(-1f, -1f), floatArrayOf(1f, -1f), floatArrayOf(-1f, 1f), floatArrayOf(1f, 1f))

    /** How far each of those copies shifts, as a share of the glow's radius: all alike. */
    val glowScales = floatArrayOf(1f, 1f, 1f, 1f)

    /** Dims the whole screen while the wind-down (the fade over the end of today's limit) is active. */
    @JvmStatic
    @Composable
    fun WindDownOverlay(state: PrefsStore) {
        LaunchedEffect(state) { state.refreshScreenFade() }
        val fade by animateFloatAsState(ScreenFade.level.toFloat(), label = "windDown")
        if (fade > 0f) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f * fade)))
        }
    }

    /**
     * A strip behind the status bar whose colour follows the wind-down fade. The app root's surface passes its full
     * size on as minimum constraints: the strip keeps its own height at the top.
     */
    @JvmStatic
    @Composable
    fun AnimatedStatusBar() {
        val fade by animateFloatAsState(ScreenFade.level.toFloat(), label = "statusBar")
        Box(
            Modifier.wrapContentHeight(Alignment.Top).fillMaxWidth().background(Palette.background.copy(alpha = 1f - fade))
                .statusBarsPadding()
        )
    }

    /**
     * While the API reports a block ([ApiBlockTracker]), shows the seconds left: reports its level and
     * seconds through [onShown] when it starts, and when it runs out clears it and calls [onExpired].
     */
    @JvmStatic
    @Composable
    fun RateCountdownBlock(onShown: (Int, Int) -> Unit, onExpired: () -> Unit) {
        val block by ApiBlockTracker.activeBlock.collectAsState()
        val secondsLeft = remember { mutableIntStateOf(0) }
        LaunchedEffect(block) {
            val current = block ?: return@LaunchedEffect
            onShown(current.level, current.retryAfterSeconds)
            while (true) {
                secondsLeft.intValue = ApiBlockTracker.remainingBlockSeconds()
                if (secondsLeft.intValue <= 0) break
                delay(250L)
            }
            // Cleared only if no newer block replaced it meanwhile.
            if (ApiBlockTracker.blockState.compareAndSet(current, null)) onExpired()
        }
        if (block != null && secondsLeft.intValue > 0) {
            Box(
                Modifier.wrapContentHeight(Alignment.Top).fillMaxWidth().background(Palette.Warning).padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("${secondsLeft.intValue}", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }

    /** A ring of [size], offset by [x], [y], drawn over [sweep] (0..1) of its circle. */
    @JvmStatic
    @JvmName("ProgressRing")
    @Composable
    fun ProgressRing(sweep: Float, size: Dp, x: Dp, y: Dp) {
        Canvas(Modifier.offset(x, y).size(size)) {
            drawArc(
                Palette.accent, -90f, 360f * sweep, false,
                style = Stroke(width = this.size.minDimension / 8f)
            )
        }
    }

    /** A glowing round icon [thumb] across that grows with [sweep] and fades out as [hide] goes to 1. */
    @JvmStatic
    @JvmName("GlowingIcon")
    @Composable
    fun GlowingIcon(thumb: Dp, sweep: Float, hide: Float, config: Modifier) {
        Box(
            config.size(thumb).scale(0.6f + 0.4f * sweep).alpha(1f - hide)
                .clip(CircleShape).background(Palette.highlight.copy(alpha = 0.8f))
        )
    }

    /** The genres tab icon, drawn like [TabFavoriteIcon]: its fill fraction drives its opacity. */
    @JvmStatic
    @Composable
    fun GenresTabIcon(filledFraction: Float, contentDescription: String, modifier: Modifier) {
        Box(
            modifier.size(24.dp).graphicsLayer { alpha = filledFraction }
                .clip(RoundedCornerShape(6.dp)).background(Palette.secondary)
        )
    }

    /** A row of chips, one per profile in [items]; the one named [selection] is selected. */
    @JvmStatic
    @Composable
    fun ProfileSwitcher(
        items: List<String>,
        selection: String,
        onSelect: (String) -> Unit,
        modifier: Modifier = Modifier,
        label: String? = null
    ) {
        Column(modifier) {
            if (label != null) Text(label, color = Palette.TextMuted, style = MaterialTheme.typography.labelMedium)
            Row {
                for (item in items) {
                    FilterChip(
                        selected = item == selection,
                        onClick = { onSelect(item) },
                        label = { Text(item) },
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
            }
        }
    }

    /** A round avatar of [size] showing the first letter of [text], coloured by [count]. */
    @JvmStatic
    @JvmName("ProfileAvatar")
    @Composable
    fun ProfileAvatar(
        text: String,
        count: Int,
        size: Dp,
        modifier: Modifier = Modifier,
        label: String? = null
    ) {
        val colors = listOf(Palette.highlight, Palette.secondary, Palette.tertiary, Palette.accent, Palette.TipAccent)
        Box(
            modifier.size(size).clip(CircleShape).background(colors[Math.floorMod(count, colors.size)]),
            contentAlignment = Alignment.Center
        ) {
            Text(label ?: text.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.Bold)
        }
    }

    /** A rounded pill of [height] and [color] with [text]; tapping it calls [onClick]. */
    @JvmStatic
    @JvmName("PillButton")
    @Composable
    fun PillButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        height: Dp = 44.dp,
        color: Color = Palette.primary
    ) {
        Box(
            modifier.height(height).clip(RoundedCornerShape(50)).background(color)
                .clickable(onClick = onClick).padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text, color = Color.White, fontWeight = FontWeight.SemiBold)
        }
    }

    /** A tappable row: [icon], then [label] in [color] (ink when unspecified). */
    @JvmStatic
    @JvmName("LabelRow")
    @Composable
    fun LabelRow(icon: String, label: String, color: Color = Color.Unspecified, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(icon, modifier = Modifier.padding(end = 16.dp))
            Text(label, color = if (color == Color.Unspecified) Palette.ink else color)
        }
    }

    /** The sheet of a video's actions: favourite toggle, copy [link], block; each closes the sheet. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun ItemActionsSheet(
        video: Video,
        isFavorite: Boolean,
        link: String,
        onToggleFavorite: () -> Unit,
        onDismiss: () -> Unit,
        onBlockClick: () -> Unit
    ) {
        val clipboard = LocalClipboardManager.current
        ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Palette.surface) {
            Text(
                video.title.orEmpty(), fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
            )
            LabelRow(
                if (isFavorite) "★" else "☆",
                stringResource(if (isFavorite) R.string.remove_from_favorite else R.string.add_to_favorite)
            ) { onToggleFavorite(); onDismiss() }
            LabelRow("🔗", stringResource(R.string.copy_video_link)) {
                clipboard.setText(AnnotatedString(link)); onDismiss()
            }
            LabelRow("✋", stringResource(R.string.block_video), Color(0xFFE8453C)) { onBlockClick(); onDismiss() }
            Box(Modifier.height(28.dp))
        }
    }

    /** A title bar with a back arrow that calls [onBack]. */
    @JvmStatic
    @Composable
    fun TopBarWithBack(title: String, onBack: () -> Unit, modifier: Modifier?) {
        Row((modifier ?: Modifier).fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Text("←", color = Palette.ink) }
            Text(title, color = Palette.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
    }

    /** Lays a pushed screen's [content] over the whole screen on the app background. */
    @JvmStatic
    @Composable
    fun BackHandlerContainer(content: @Composable () -> Unit) {
        Box(Modifier.fillMaxSize().background(Palette.background)) { content() }
    }

    /** Epoch milliseconds of an ISO-8601 instant, or null when [value] is missing or unreadable. */
    @JvmStatic
    fun parseIsoToEpochMillis(value: String?): Long? =
        value?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }

    /** The "Done" text button that closes a screen or sheet through [onClick]. */
    @JvmStatic
    @Composable
    fun DoneButton(modifier: Modifier, onClick: () -> Unit) {
        TextButton(onClick = onClick, modifier = modifier) {
            Text(stringResource(R.string.done), color = Palette.primary, fontWeight = FontWeight.SemiBold)
        }
    }

    /** A chip with [text], filled while [selected]; tapping it calls [onClick]. */
    @JvmStatic
    @Composable
    fun SelectableChip(text: String, selected: Boolean, onClick: () -> Unit) {
        FilterChip(selected = selected, onClick = onClick, label = { Text(text) })
    }

    /** Under a watch history cut to the plan's window: the button that opens the paywall to unlock older videos. */
    @JvmStatic
    @Composable
    fun OlderHistoryLockedRow(modifier: Modifier, onClick: () -> Unit) {
        androidx.compose.material3.Button(onClick = onClick, modifier = modifier) { Text(stringResource(R.string.review_unlock_action)) }
    }

    /**
     * The summary's categories, one row each: the name in [languageCode] (else English, else
     * [otherLabel]) and its share of the watch time as a bar and a percentage.
     */
    @JvmStatic
    @Composable
    fun CategoryBreakdown(summary: app.data.ActivitySummaryResponse, languageCode: String, otherLabel: String) {
        Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp)) {
            for (category in summary.categories) {
                val name = category.names[languageCode] ?: category.names["en"] ?: otherLabel
                val share = category.share.toFloat().coerceIn(0f, 1f)
                Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp)) {
                    Row(Modifier.fillMaxWidth()) {
                        Text(name, color = Palette.textPrimary, modifier = Modifier.weight(1f))
                        Text("${Math.round(share * 100)}%", color = Palette.textSecondary)
                    }
                    Box(Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)).background(Palette.barBase.copy(alpha = 0.2f))) {
                        Box(Modifier.fillMaxWidth(share).height(8.dp).clip(RoundedCornerShape(4.dp)).background(Palette.accent))
                    }
                }
            }
        }
    }

    /**
     * The card the reports list shows where the plan leaves weekly reports out: a lock, what the reports give and a
     * button, [onClick], that opens the paywall.
     */
    @JvmStatic
    @Composable
    fun ReportsLockedCard(modifier: Modifier, onClick: () -> Unit) {
        androidx.compose.material3.Surface(modifier, shape = RoundedCornerShape(18.dp), color = Color.White, shadowElevation = 1.dp) {
            Column(Modifier.padding(16.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    androidx.compose.material3.Icon(Icons.Filled.Lock, null, Modifier.size(20.dp), tint = Palette.accent)
                    Text(stringResource(R.string.reports_locked_title), Modifier.padding(start = 8.dp), color = Palette.ink, fontWeight = FontWeight.Bold)
                }
                Text(stringResource(R.string.reports_locked_body), color = Palette.muted)
                androidx.compose.material3.Button(onClick = onClick) { Text(stringResource(R.string.review_unlock_action)) }
            }
        }
    }

    /** [ReportsLockedCard] as the Java code calls it, its changed flags first and the composer by hand. */
    @JvmStatic
    fun ReportsLockedCard(changed: Int, modifier: Modifier, onClick: () -> Unit, composer: androidx.compose.runtime.Composer) {
        val content: @Composable () -> Unit = { ReportsLockedCard(modifier, onClick) }
        @Suppress("UNCHECKED_CAST") (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * A video's card as an avatar: its thumbnail under a dark gradient that carries its title, on the accent
     * gradient while the thumbnail loads; [selected] rings it in the accent colour.
     */
    @JvmStatic
    @Composable
    fun GradientAvatarCard(video: Video, modifier: Modifier, selected: Boolean) {
        val shape = RoundedCornerShape(16.dp)
        Box(
            modifier.clip(shape)
                .background(androidx.compose.ui.graphics.Brush.linearGradient(listOf(Palette.accent, Palette.highlight)))
                .then(if (selected) Modifier.border(3.dp, Palette.accent, shape) else Modifier),
            contentAlignment = Alignment.BottomStart
        ) {
            coil.compose.AsyncImage(
                model = video.thumbnailUrl, contentDescription = null, modifier = Modifier.fillMaxSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop
            )
            Box(
                Modifier.fillMaxSize()
                    .background(androidx.compose.ui.graphics.Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f))))
            )
            Text(video.title.orEmpty(), Modifier.padding(10.dp), color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 2)
        }
    }

    /** The option picker as its restart block (ListSectionContent) calls it: the picker dialog, CommonComponents.PickerDialog, lowered. */
    @JvmStatic
    fun OptionPickerDialog(title: String, options: List<*>, isChecked: Function1<*, *>, onToggle: Function1<*, *>, onClose: Function0<*>,
        allOption: Pair<*, *>?, multiSelect: Boolean, closeOnSelect: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        CommonComponents.PickerDialog(title, options, isChecked, onToggle, onClose, allOption, multiSelect, closeOnSelect, composer, changed, default)

    /**
     * A chosen photo, [dataUrl] (a `data:` URL or the picked image's URI), in a circle of [size] dp on the avatar
     * colour of [container] (as [ProfileAvatar] colours it) that shows while it loads.
     */
    @JvmStatic
    @Composable
    fun DataUrlImage(dataUrl: String, container: Int, size: Int, modifier: Modifier) {
        val colors = listOf(Palette.highlight, Palette.secondary, Palette.tertiary, Palette.accent, Palette.TipAccent)
        val model: Any = remember(dataUrl) {
            if (dataUrl.startsWith("data:")) {
                runCatching { android.util.Base64.decode(dataUrl.substringAfter(","), android.util.Base64.DEFAULT) }.getOrDefault(dataUrl)
            } else dataUrl
        }
        coil.compose.AsyncImage(
            model = model, contentDescription = null,
            modifier = modifier.size(size.dp).clip(CircleShape).background(colors[Math.floorMod(container, colors.size)]),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop
        )
    }
}
