/*
 * Binds the arguments of a next-button press into a callback that takes no arguments. Each invoke
 * first runs NowPlayingBarKt.handleNextButton with twenty-one of the stored values. It then runs
 * NowPlayingBarKt.scheduleResumeAfterDelay with resumeState, delayState and model, and returns
 * Unit. Every field is final, so each invoke reuses the same references and reads whatever the
 * state holders contain at that moment.
 */
package app.player;

import android.content.Context;

import app.cast2.CastSessionManager2;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.Video;
import kotlin.Unit;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.MutableLongState;

public final class SetupAction implements Function0 {
    public final int mode;
    public final String currentId;
    public final SnapshotStateList videos;
    /**
     * The arrays are stored as given, not copied, so whoever built this action and every later
     * invoke share the same elements.
     */
    public final String[] ids;
    public final CookieStore cookieStore;
    public final MutableIntState indexState;
    public final SnapshotStateList primaryList;
    public final SnapshotStateList secondaryList;
    public final String source;
    public final IdSet idSet;
    public final Set seenIds;
    public final CastSessionManager2 castManager;
    public final int[] counters;
    public final Video video;
    public final String[] titles;
    public final Context context;
    public final PrefsStore prefs;
    public final EventTracker tracker;
    public final String screen;
    public final MutableState playingState;
    public final MutableState loadingState;
    /**
     * scope is typed Object here and passed through untouched, so handleNextButton decides what
     * type it must have.
     */
    public final Object scope;
    public final MutableState resumeState;
    public final MutableState delayState;
    public final MutableLongState model;

    /**
     * mode is the last argument, and it only picks between the two branches in invoke.
     */
    public SetupAction(String currentId, SnapshotStateList videos, String[] ids, CookieStore cookieStore, MutableIntState indexState,
            SnapshotStateList primaryList, SnapshotStateList secondaryList, String source, IdSet idSet, Set seenIds,
            CastSessionManager2 castManager, int[] counters, Video video, String[] titles, Context context,
            PrefsStore prefs, EventTracker tracker, String screen, MutableState playingState,
            MutableState loadingState, Object scope, MutableState resumeState, MutableState delayState,
            MutableLongState model, int mode) {
        this.mode = mode;
        this.currentId = currentId;
        this.videos = videos;
        this.ids = ids;
        this.cookieStore = cookieStore;
        this.indexState = indexState;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.source = source;
        this.idSet = idSet;
        this.seenIds = seenIds;
        this.castManager = castManager;
        this.counters = counters;
        this.video = video;
        this.titles = titles;
        this.context = context;
        this.prefs = prefs;
        this.tracker = tracker;
        this.screen = screen;
        this.playingState = playingState;
        this.loadingState = loadingState;
        this.scope = scope;
        this.resumeState = resumeState;
        this.delayState = delayState;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and the default branch make the same two calls in the same order.
        switch (this.mode) {
            case 0:
                NowPlayingBarKt.handleNextButton(currentId, videos, ids, cookieStore, indexState, primaryList, secondaryList, source, idSet, seenIds, castManager, counters, video, titles, context, prefs, tracker, screen, playingState, loadingState, scope);
                // Scheduling runs only after handleNextButton returns normally. If
                // handleNextButton throws, no resume is scheduled.
                NowPlayingBarKt.scheduleResumeAfterDelay(resumeState, delayState, model);
                return Unit.INSTANCE;
            default:
                NowPlayingBarKt.handleNextButton(currentId, videos, ids, cookieStore, indexState, primaryList, secondaryList, source, idSet, seenIds, castManager, counters, video, titles, context, prefs, tracker, screen, playingState, loadingState, scope);
                NowPlayingBarKt.scheduleResumeAfterDelay(resumeState, delayState, model);
                return Unit.INSTANCE;
        }
    }
}
