/*
 * Supplies the content of an AnimatedVisibility as a Row of overlay buttons spaced 10 dp apart: a
 * control button in landscape only, a cast button and a labelled zoom-out button. The class only
 * holds the values that each button's action needs. The actions are built inside remember so they
 * survive recomposition, and each one is rebuilt only when its own keys change.
 */
package app.player

import android.app.Activity
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synerel.bombom.R
import app.cast2.CastButton
import app.cast2.CastSessionManager2
import app.data.EventTracker
import app.data.PrefsStore
import app.data.Video

class ZoomButtonOverlay(
    val flashVisible: w0.d1_2,
    val prefs: PrefsStore,
    val videoController: Activity,
    val chatFilter: Int,
    val subPreference: CastSessionManager2,
    val quickReplies: Array<WebView?>,
    val uiController: androidx.compose.ui.hapticfeedback.HapticFeedback,
    val eventTracker: EventTracker,
    val title: Video,
    val channelValue: Int,
    val isPortrait: State<Boolean>,
    val menuVisible: MutableState<Boolean>,
    val isFullscreen: MutableState<Boolean>,
    val queuePending: Boolean,
    val queue: SnapshotStateList<Video>,
    val playerReady: MutableState<Boolean>,
    val isMuted: MutableState<Boolean>,
    val captionsEnabled: MutableState<Boolean>,
    val qualityMenuOpen: MutableState<Boolean>,
    val speedMenuOpen: MutableState<Boolean>,
    val sleepTimerOpen: MutableState<Boolean>,
    val shareSheetOpen: MutableState<Boolean>,
    val lastInteraction: w0.b1_2,
    val settingsOpen: MutableState<Boolean>,
    val zoomedOut: MutableState<Boolean>,
    val selectedTab: MutableIntState,
    val pagerPage: MutableIntState,
    val castDialogOpen: MutableState<Boolean>,
    val zoomAnimating: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val portrait = isPortrait.value
            // Reading isPortrait.value here makes the Row recompose when the orientation flips,
            // which adds or removes this button.
            if (!portrait) {
                OverlayButton(
                    Modifier.size(OverlayButtonWidth, OverlayButtonHeight)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Black.copy(alpha = 0.68f)),
                    Color.White,
                    28.dp,
                    remember { StateUpdateAction(menuVisible, 5) },
                    remember(
                        flashVisible, prefs, videoController, chatFilter, subPreference,
                        quickReplies, uiController, eventTracker, title,
                    ) {
                        PlayerControlAction(
                            prefs, flashVisible, isFullscreen, queuePending, subPreference, quickReplies,
                            uiController, eventTracker, queue, title, menuVisible, playerReady, isMuted,
                            captionsEnabled, chatFilter, qualityMenuOpen, speedMenuOpen, sleepTimerOpen,
                            shareSheetOpen, lastInteraction, settingsOpen, isPortrait, zoomedOut,
                            videoController, selectedTab, pagerPage, 4,
                        )
                    },
                )
            }
            // Gets the same size, clip and translucent black backing as the control button, with
            // Color.Transparent as its colour argument.
            CastButton(
                subPreference,
                Modifier.size(OverlayButtonWidth, OverlayButtonHeight)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.68f)),
                Color.Transparent,
                remember { StateUpdateAction(castDialogOpen, 6) },
            )
            // Read through stringResource on each composition, so the label follows configuration
            // changes such as locale.
            val zoomOutLabel = stringResource(R.string.zoom_out)
            // Rebuilt only when videoController or channelValue changes; otherwise the captured
            // state objects come from the first build.
            val onZoomOut = remember(videoController, channelValue) {
                ZoomOutAction(
                    channelValue, captionsEnabled, zoomedOut, zoomAnimating, qualityMenuOpen, speedMenuOpen,
                    sleepTimerOpen, shareSheetOpen, lastInteraction, settingsOpen, videoController,
                )
            }
            OverlayLabelButton(zoomOutLabel, onZoomOut)
        }
    }
}
