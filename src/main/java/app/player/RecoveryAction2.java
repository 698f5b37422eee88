/*
 * Handles a request to recover playback, as a callback that takes no arguments. Unless a reload is
 * already marked as in progress, it logs a playback_recovery_requested event with the current
 * video id and a reason, and relaunchBreaker then picks one of two paths. With the breaker set, it
 * clears PlaybackResumeGuard when the guard applies to the current video, then resets the breaker.
 * Otherwise it reloads the active WebView with embed HTML for the current video, starting near the
 * saved resume point, and launches a TimedStateUpdate for the reloading flag.
 */
package app.player;

import android.webkit.WebView;

import app.data.EventTracker;
import app.data.Video;
import app.ui2.TimedStateUpdate;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RecoveryAction2 implements Function0 {
    public final EventTracker tracker;
    public final SnapshotStateList videos;
    public final WebView[] webViews;
    public final CoroutineScope scope;
    public final MutableState reloading;
    public final MutableState videoIdState;
    public final MutableState relaunchBreaker;
    public final MutableState screenState;
    public final MutableIntState videoIndex;
    public final MutableIntState webViewIndex;
    public final MutableState playing;
    public final MutableIntState reloadCount;
    public final AdRequestState history;
    public final String key;
    public final int slot;

    public RecoveryAction2(EventTracker eventTracker, SnapshotStateList videos, WebView[] webViews, CoroutineScope coScope,
            MutableState reloading, MutableState videoIdState, MutableState relaunchBreaker, MutableState screenState,
            MutableIntState videoIndex, MutableIntState webViewIndex, MutableState playing, MutableIntState reloadCount,
            AdRequestState history, String script, int slot) {
        this.tracker = eventTracker;
        this.videos = videos;
        this.webViews = webViews;
        this.scope = coScope;
        this.reloading = reloading;
        this.videoIdState = videoIdState;
        this.relaunchBreaker = relaunchBreaker;
        this.screenState = screenState;
        this.videoIndex = videoIndex;
        this.webViewIndex = webViewIndex;
        this.playing = playing;
        this.reloadCount = reloadCount;
        this.history = history;
        this.key = script;
        this.slot = slot;
    }

    @Override
    public final Object invoke() {
        EventTracker tracker = this.tracker;
        SnapshotStateList videos = this.videos;
        WebView[] webViews = this.webViews;
        CoroutineScope scope = this.scope;
        MutableState reloading = this.reloading;
        State videoIdState = this.videoIdState;
        MutableState relaunchBreaker = this.relaunchBreaker;
        State screenState = this.screenState;
        MutableIntState videoIndex = this.videoIndex;
        MutableIntState webViewIndex = this.webViewIndex;
        MutableState playing = this.playing;
        MutableIntState reloadCount = this.reloadCount;
        AdRequestState history = this.history;
        String key = this.key;
        int slot = this.slot;
        // While reloading reads as set, the whole call does nothing, and no event is logged
        // either.
        if (!VideoPlayerKt.isReloading(reloading)) {
            String str = (String) videoIdState.getValue();
            Pair pair = new Pair("videoId", str);
            // The same relaunchBreaker value decides both the reason string in the event and which
            // branch runs below.
            String reason = ((Boolean) relaunchBreaker.getValue()).booleanValue() ? "relaunch_breaker" : "embed_retry";
            Map mapOf = MapsKt.mapOf(pair, new Pair("reason", reason));
            tracker.track("playback_recovery_requested", (String) screenState.getValue(), mapOf);
            if ((Boolean) relaunchBreaker.getValue()) {
                PlaybackResumeGuard instance = PlaybackResumeGuard.INSTANCE;
                // videoIndex must be a valid index into videos, since an index out of range throws
                // here.
                String currentId = ((Video) videos.get(videoIndex.getIntValue())).getId();
                // The guard's fields are checked and cleared while holding the INSTANCE monitor,
                // so other code synchronized on INSTANCE sees the check and the reset as one step.
                synchronized (instance) {
                    // A null id clears the guard whatever it holds. A non-null id clears it only
                    // when it matches currentVideoId.
                    if (currentId == null || currentId.equals(PlaybackResumeGuard.currentVideoId)) {
                        PlaybackResumeGuard.lock.clear();
                        PlaybackResumeGuard.active = false;
                    }
                }
                // The breaker is reset whether or not the guard matched, so the next call takes
                // the reload path.
                relaunchBreaker.setValue(Boolean.FALSE);
            } else {
                // webViewIndex selects the active view. A null view, or a video without an id,
                // skips the reload and leaves every state value unchanged.
                WebView view = webViews[webViewIndex.getIntValue()];
                if (view != null) {
                    String youtubeId = ((Video) videos.get(videoIndex.getIntValue())).getId();
                    if (youtubeId != null) {
                        // Playback is marked stopped, the reload counter is incremented and the
                        // reloading flag is raised before the view is touched, so a call that
                        // comes in during the reload sees it as in progress and returns early.
                        playing.setValue(Boolean.FALSE);
                        reloadCount.setIntValue(reloadCount.getIntValue() + 1);
                        reloading.setValue(Boolean.TRUE);
                        // The view size in pixels is divided by density and truncated to dp. For
                        // example, a 1080 by 608 pixel view at density 2.625 gives 411 by 231 dp.
                        float density = view.getResources().getDisplayMetrics().density;
                        int widthDp = (int) (view.getWidth() / density);
                        int heightDp = (int) (view.getHeight() / density);
                        // A view with zero width or height gets no new HTML. The reloading flag
                        // stays raised and the timed update below is still launched.
                        if (widthDp > 0 && heightDp > 0) {
                            Double resume = VideoPlayerKt.lookupResumeSeconds(history, key, slot, youtubeId);
                            int startSeconds;
                            double seconds;
                            // Restart half a second before the saved position, or from 0 if none is usable
                            if (resume == null || Double.isInfinite(seconds = resume.doubleValue())
                                    || Double.isNaN(seconds) || (startSeconds = (int) Math.floor(resume - 0.5)) < 0) {
                                // For example, a saved 12.3 s gives floor(11.8) = 11, while a
                                // saved 0.2 s gives floor(-0.3) = -1, which is negative and so
                                // becomes 0 here.
                                startSeconds = 0;
                            }
                            view.loadDataWithBaseURL("https://youtube.com",
                                    NowPlayingBarKt.buildEmbedHtml(youtubeId, widthDp, heightDp, false, startSeconds),
                                    "text/html", "utf-8", null);
                        }
                        // This launch runs on scope after every reload attempt on this path,
                        // whether or not a page was loaded, and the reloading state is handed to
                        // it.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimedStateUpdate(reloading, null, 5));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
