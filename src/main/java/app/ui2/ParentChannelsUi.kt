/*
 * Composable UI for searching channels and adding them to or removing them from the catalog.
 * ParentChannelsScreen keeps a remembered ParentChannelsState, loads it once, and turns search,
 * add and remove actions into coroutines on a scope tied to the composition. Each search result is
 * drawn as a ParentChannelRow inside a Section card. A row's status line and trailing chip come
 * from the channel's refused, inCatalog and syncPending flags and from whether its id is in
 * state.adding. While state.pendingChannel is set, ParentChannelCard shows that channel in a
 * dialog; its button goes through state.confirm, and dismissing the dialog clears the pending
 * value.
 */
@file:JvmName("ParentChannelsUi")

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.data.ApiClient
import app.data.EventTracker
import app.data.ParentChannel
import app.data.PrefsStore
import app.icons.checkIcon
import app.images.RemoteImage
import app.symbols.refusedIcon
import app.theme.Palette.cardBackground as CardBackground
import app.theme.ChipBackground
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary
import app.ui.ScreenComponents.TopBarWithBack
import com.synerel.bombom.R
import java.text.NumberFormat
import kotlinx.coroutines.launch

/**
 * Fill drawn behind the circular avatar in each channel row.
 */
val ChannelAvatarBackground = Color(0xFFF0F2F7)
/**
 * Green used for the Added chip, and at 8% alpha as the tint of a whole row whose channel is
 * already in the catalog.
 */
val ChannelAddedColor = Color(0xFF3AA76D)

/**
 * Rounded card container. Clipping before the background keeps the fill inside the 18dp corners,
 * and padding after the background insets the content, which is stacked with 12dp gaps.
 */
@Composable
fun Section(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(CardBackground)
            .padding(16.dp),
        verticalArrangement = spacedBy(12.dp),
    ) {
        content()
    }
}

@Composable
fun ParentChannelRow(
    channel: ParentChannel,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Remembered so the formatter is created once per composition instead of on every
    // recomposition. It groups digits by the default locale, so 12345 shows as "12,345" in a US
    // locale.
    val numFmt = remember { NumberFormat.getIntegerInstance() }
    // A refused channel shows only the refused label, and every other status entry is skipped.
    val meta = if (channel.refused) {
        listOf(
            stringResource(R.string.parent_channels_refused),
        )
    } else {
        buildList {
            // A null subscriber count adds nothing, so unknown counts are omitted rather than
            // shown as zero.
            channel.subscriberCount?.let {
                add(stringResource(R.string.parent_channels_subscribers, numFmt.format(it.toLong())))
            }
            // The allowed count takes precedence over the total. For example, allowedVideoCount 5
            // with videoCount 40 shows 5; if both are null, no video entry is added.
            val crewVideos = channel.allowedVideoCount ?: channel.videoCount
            if (crewVideos != null) {
                add(stringResource(R.string.block_shows_videos_only, crewVideos))
            }
            // A catalog count of 0 is left out, so only positive counts appear.
            if (channel.catalogVideoCount > 0) {
                add(stringResource(R.string.parent_channels_in_catalog, channel.catalogVideoCount))
            }
            // The sync-pending note needs both flags, so it never shows for a channel outside the
            // catalog.
            if (channel.inCatalog && channel.syncPending) {
                add(stringResource(R.string.parent_channels_sync_pending))
            }
            // The adding note appears only while this row's add is in flight, matching the spinner
            // in the trailing chip.
            if (isSelected) {
                add(stringResource(R.string.parent_channels_adding))
            }
        }
    }

    // The order of the modifiers matters. The clip comes before the background, so the catalog
    // tint follows the 12dp corners. The clickable comes before the padding, so the padded area is
    // also tappable. Refused rows are dimmed to 55% opacity and cannot be clicked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (channel.inCatalog) ChannelAddedColor.copy(alpha = 0.08f) else Color.Unspecified)
            .alpha(if (channel.refused) 0.55f else 1.0f)
            .clickable(enabled = !channel.refused, onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar has no content description, so the title text is what accessibility services
        // announce for the row.
        RemoteImage(
            channel.thumbnailUrl,
            null,
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(ChannelAvatarBackground),
        )
        // Weight 1 gives the text column all the width left over after the avatar and chip. This
        // keeps the chip at the row's end and makes long titles ellipsize instead of pushing it
        // out.
        Column(modifier = Modifier.weight(1f)) {
            // Falls back from a blank title to the handle, then to the channel id.
            val title = channel.title?.ifBlank { null }
                ?: channel.handle?.ifBlank { null }
                ?: channel.channelId
            Text(
                text = title,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = TextPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // When no status entries apply, the second line is dropped entirely instead of
            // rendering an empty text.
            if (meta.isNotEmpty()) {
                Text(
                    text = meta.joinToString(" · "),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = TextSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // A refused channel gets a plain icon with no chip, so it has no add action alongside its
        // disabled click.
        if (channel.refused) {
            Icon(
                imageVector = refusedIcon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = TextSecondary,
            )
        } else {
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (channel.inCatalog) ChannelAddedColor else ChipBackground)
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                horizontalArrangement = spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While the add is in flight, a spinner replaces the check or plus icon, but the
                // label still follows inCatalog.
                if (isSelected) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Icon(
                        imageVector = if (channel.inCatalog) checkIcon() else Icons.Filled.Add,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.White,
                    )
                }
                Text(
                    text = stringResource(
                        if (channel.inCatalog) R.string.parent_channels_added else R.string.parent_channels_add
                    ),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Pill-shaped text button. The caller must pass a modifier, so the width is always the caller's
 * choice. The clickable comes before the padding, so the whole padded pill responds to taps.
 */
@Composable
@JvmName("ClickableText")
fun ClickableText(
    text: String,
    backgroundColor: Color,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Confirmation dialog for a single channel, built from the same row and a full-width add button.
 */
@Composable
fun ParentChannelCard(channel: ParentChannel, onAdd: () -> Unit, onRemove: () -> Unit) {
    // Dismissing the dialog, by tapping outside it or pressing back, calls onRemove. On
    // ParentChannelsScreen that only clears the pending channel.
    Dialog(onDismissRequest = onRemove) {
        Section {
            // The row is never marked as selected here, and tapping it calls onAdd, the same
            // action as the button below it.
            ParentChannelRow(channel, isSelected = false, onClick = onAdd)
            ClickableText(
                text = stringResource(R.string.parent_channels_add),
                backgroundColor = ChannelAddedColor,
                color = Color.White,
                onClick = onAdd,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Wires ParentChannelsState to the layout. State changes happen through suspend calls launched on
 * the composition scope, so they are cancelled when the screen leaves composition.
 */
@Composable
fun ParentChannelsScreen(
    api: ApiClient,
    prefs: PrefsStore,
    tracker: EventTracker?,
    onOpenPaywall: () -> Unit,
    onClose: () -> Unit,
) {
    val state = remember { ParentChannelsState() }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so the load runs once when the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        state.load(api, prefs)
    }
    // Clearing focus first dismisses the keyboard before the search coroutine starts.
    val onSearch: () -> Unit = {
        focusManager.clearFocus()
        scope.launch { state.search(api, prefs, tracker) }
    }
    val addChannel: (ParentChannel) -> Unit = { channel ->
        scope.launch { state.add(channel, api, prefs, tracker) }
    }
    val removeChannel: (ParentChannel) -> Unit = { channel ->
        scope.launch { state.remove(channel, api, prefs, tracker) }
    }
    // Runs synchronously without launching a coroutine. It hands state.toggle the launching add
    // and remove lambdas plus the paywall callback, and state.toggle decides which of them to
    // call.
    val toggleChannel: (ParentChannel) -> Unit = { channel ->
        state.toggle(channel, prefs, addChannel, removeChannel, onOpenPaywall)
    }
    // Reading the value here makes the screen recompose when a channel becomes pending or is
    // cleared, which shows or hides the dialog.
    val pendingChannel = state.pendingChannel.value
    if (pendingChannel != null) {
        ParentChannelCard(
            channel = pendingChannel,
            onAdd = { state.confirm(pendingChannel, prefs, tracker, addChannel) },
            onRemove = { state.pendingChannel.value = null },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
    ) {
        TopBarWithBack(
            title = stringResource(R.string.parent_channels_title),
            onClose = onClose,
            null,
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 22.dp)
                .padding(bottom = 22.dp),
            verticalArrangement = spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.parent_channels_explainer),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .background(CardBackground)
                    .padding(16.dp),
                color = TextSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
            )
            Section {
                // The field is bound two-way to state.query, and the keyboard's search action runs
                // the same onSearch as above.
                OutlinedTextField(
                    value = state.query.value,
                    onValueChange = { state.query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                )
                // A row shows as in progress when its channelId is in state.adding, so several
                // adds can be marked at the same time.
                state.results.forEach { channel ->
                    ParentChannelRow(
                        channel,
                        isSelected = channel.channelId in state.adding,
                        onClick = { toggleChannel(channel) },
                    )
                }
            }
            Section {
                // The remaining list is drawn by ParentChannelsContent, which shares the same
                // state and toggle handler as the search results.
                ParentChannelsContent(1, state, toggleChannel)
            }
        }
    }
}

/**
 * Secondary-sized text with a 13sp font and 18sp line height; the caller chooses the color.
 */
@Composable
fun SubtitleText(text: String, color: Color) {
    Text(
        text = text,
        color = color,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 18.sp,
    )
}
