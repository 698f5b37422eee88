/*
 * A no-argument callback that holds a large bundle of player and Compose state and, when invoked,
 * hands it to one of two NowPlayingBarKt routines chosen by mode. Mode 0 calls lockCinemaMode with
 * a final false argument; every other mode calls checkCinemaPinning with the same values in a
 * different parameter order. The object does no work of its own and keeps only references, so both
 * routines act on the caller's live MutableState, SnapshotStateList and WebView array.
 */
package app.player;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import app.cast2.CastSessionManager2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableLongState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.Video;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class AdLoadTask implements Function0 {
    public final Activity activity;
    public final MutableLongState pendingAction;
    public final SnapshotStateList timer;
    /**
     * Chooses the routine in invoke: 0 runs lockCinemaMode, and any other value runs
     * checkCinemaPinning.
     */
    public final int mode;
    public final boolean autoPlay;
    public final CastSessionManager2 request;
    /**
     * The caller's array itself is held, so elements the caller replaces are what the routines
     * see.
     */
    public final WebView[] webViews;
    public final HapticFeedback listener;
    public final PrefsStore scope;
    public final EventTracker logger;
    public final Video adsManager;
    /**
     * The State passed in under the parameter name coroutineScope is stored here.
     */
    public final State holder;
    public final MutableState adState;
    public final MutableState isPlaying;
    public final MutableState isBuffering;
    public final MutableState isMuted;
    public final MutableState isFullscreen;
    /**
     * Passed through unchanged to whichever routine runs, in the slot after isFullscreen.
     */
    public final int delayMs;
    public final MutableState isVisible;
    public final MutableState isPaused;
    public final MutableState isEnded;
    public final MutableState hasError;
    public final MutableState hasPlayed;
    public final State viewport;
    public final MutableState isReady;
    public final MutableIntState playbackMode;
    public final MutableIntState fallbackMode;

    /**
     * Accepts any mode, given last. The other parameters arrive in checkCinemaPinning's argument
     * order, so invoke can forward them slot for slot. The MutableLongState named chromeModel is
     * stored as pendingAction, and the State named boolValueState is stored as viewport.
     */
    public AdLoadTask(PrefsStore prefsStore, State coroutineScope, MutableState mutableState, boolean z, CastSessionManager2 castSessionManager2, WebView[] webViewArr, HapticFeedback adListener, EventTracker eventTracker, SnapshotStateList stateCell, Video video, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableLongState chromeModel, MutableState mutableState10, State boolValueState, MutableState mutableState11, Activity activity, MutableIntState intState, MutableIntState intState2, int i2) {
        this.mode = i2;
        this.scope = prefsStore;
        this.holder = coroutineScope;
        this.adState = mutableState;
        this.autoPlay = z;
        this.request = castSessionManager2;
        this.webViews = webViewArr;
        this.listener = adListener;
        this.logger = eventTracker;
        this.timer = stateCell;
        this.adsManager = video;
        this.isPlaying = mutableState2;
        this.isBuffering = mutableState3;
        this.isMuted = mutableState4;
        this.isFullscreen = mutableState5;
        this.delayMs = i;
        this.isVisible = mutableState6;
        this.isPaused = mutableState7;
        this.isEnded = mutableState8;
        this.hasError = mutableState9;
        this.pendingAction = chromeModel;
        this.hasPlayed = mutableState10;
        this.viewport = boolValueState;
        this.isReady = mutableState11;
        this.activity = activity;
        this.playbackMode = intState;
        this.fallbackMode = intState2;
    }

    /**
     * Always builds a mode-0 task. Its parameters arrive in lockCinemaMode's argument order,
     * without the trailing false that invoke adds. When adding a field, both constructors must
     * assign it, because each field is final.
     */
    public AdLoadTask(boolean z, CastSessionManager2 castSessionManager2, WebView[] webViewArr, HapticFeedback adListener, PrefsStore prefsStore, EventTracker eventTracker, SnapshotStateList stateCell, Video video, State coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableLongState chromeModel, MutableState mutableState10, State boolValueState, MutableState mutableState11, Activity activity, MutableIntState intState, MutableIntState intState2) {
        this.mode = 0;
        this.autoPlay = z;
        this.request = castSessionManager2;
        this.webViews = webViewArr;
        this.listener = adListener;
        this.scope = prefsStore;
        this.logger = eventTracker;
        this.timer = stateCell;
        this.adsManager = video;
        this.holder = coroutineScope;
        this.adState = mutableState;
        this.isPlaying = mutableState2;
        this.isBuffering = mutableState3;
        this.isMuted = mutableState4;
        this.isFullscreen = mutableState5;
        this.delayMs = i;
        this.isVisible = mutableState6;
        this.isPaused = mutableState7;
        this.isEnded = mutableState8;
        this.hasError = mutableState9;
        this.pendingAction = chromeModel;
        this.hasPlayed = mutableState10;
        this.viewport = boolValueState;
        this.isReady = mutableState11;
        this.activity = activity;
        this.playbackMode = intState;
        this.fallbackMode = intState2;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The last argument is a fixed false, and nothing in this class passes true.
                NowPlayingBarKt.lockCinemaMode(this.autoPlay, this.request, this.webViews, this.listener, this.scope, this.logger, this.timer, this.adsManager, this.holder, this.adState, this.isPlaying, this.isBuffering, this.isMuted, this.isFullscreen, this.delayMs, this.isVisible, this.isPaused, this.isEnded, this.hasError, this.pendingAction, this.hasPlayed, this.viewport, this.isReady, this.activity, this.playbackMode, this.fallbackMode, false);
                break;
            case 1:
                // Modes 1, 2 and 3 and the default branch make the identical checkCinemaPinning
                // call, so only mode 0 behaves differently. A new mode needs its own case here to
                // change behavior.
                MutableIntState intState = this.playbackMode;
                MutableIntState intState2 = this.fallbackMode;
                NowPlayingBarKt.checkCinemaPinning(this.scope, this.holder, this.adState, this.autoPlay, this.request, this.webViews, this.listener, this.logger, this.timer, this.adsManager, this.isPlaying, this.isBuffering, this.isMuted, this.isFullscreen, this.delayMs, this.isVisible, this.isPaused, this.isEnded, this.hasError, this.pendingAction, this.hasPlayed, this.viewport, this.isReady, this.activity, intState, intState2);
                break;
            case 2:
                intState = this.playbackMode;
                intState2 = this.fallbackMode;
                NowPlayingBarKt.checkCinemaPinning(this.scope, this.holder, this.adState, this.autoPlay, this.request, this.webViews, this.listener, this.logger, this.timer, this.adsManager, this.isPlaying, this.isBuffering, this.isMuted, this.isFullscreen, this.delayMs, this.isVisible, this.isPaused, this.isEnded, this.hasError, this.pendingAction, this.hasPlayed, this.viewport, this.isReady, this.activity, intState, intState2);
                break;
            case 3:
                intState = this.playbackMode;
                intState2 = this.fallbackMode;
                NowPlayingBarKt.checkCinemaPinning(this.scope, this.holder, this.adState, this.autoPlay, this.request, this.webViews, this.listener, this.logger, this.timer, this.adsManager, this.isPlaying, this.isBuffering, this.isMuted, this.isFullscreen, this.delayMs, this.isVisible, this.isPaused, this.isEnded, this.hasError, this.pendingAction, this.hasPlayed, this.viewport, this.isReady, this.activity, intState, intState2);
                break;
            default:
                NowPlayingBarKt.checkCinemaPinning(this.scope, this.holder, this.adState, this.autoPlay, this.request, this.webViews, this.listener, this.logger, this.timer, this.adsManager, this.isPlaying, this.isBuffering, this.isMuted, this.isFullscreen, this.delayMs, this.isVisible, this.isPaused, this.isEnded, this.hasError, this.pendingAction, this.hasPlayed, this.viewport, this.isReady, this.activity, this.playbackMode, this.fallbackMode);
                break;
        }
        // Always returns Unit; nothing from the routines is returned.
        return Unit.INSTANCE;
    }
}
