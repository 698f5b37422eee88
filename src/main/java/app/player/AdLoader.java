/*
 * A no-argument callback that, when invoked, runs NowPlayingBarKt.handlePrevButton with its
 * captured values and then NowPlayingBarKt.scheduleResumeAfterDelay with stateA, stateB and
 * action. Both mode branches do the same thing, so mode does not change what runs.
 * scheduleResumeAfterDelay starts only after handlePrevButton returns, and an exception from the
 * first call skips the second.
 */
package app.player;

import android.content.Context;

import app.cast2.CastSessionManager2;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.Video;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class AdLoader implements Function0 {
    public final SnapshotStateList secondTimer;
    public final Video adsManager;
    public final CastSessionManager2 request;
    public final EventTracker logger;
    public final String sessionId;
    public final MutableIntState playbackMode;
    public final MutableState flagB;
    /**
     * Opaque value passed as the last argument of handlePrevButton.
     */
    public final Object payload;
    public final int mode;
    public final String videoId;
    public final SnapshotStateList timer;
    public final CookieStore handler;
    public final String[] tags;
    /**
     * The arrays are held by reference, so any writes to them during handlePrevButton land in the
     * caller's arrays.
     */
    public final int[] indices;
    public final String[] names;
    public final Context context;
    public final PrefsStore scope;
    public final MutableState flagA;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableLongState action;

    /**
     * Parameters arrive in handlePrevButton's argument order, followed by the three values for
     * scheduleResumeAfterDelay and then the mode. The MutableLongState named chromeModel is stored
     * as action.
     */
    public AdLoader(String str, SnapshotStateList stateCell, CookieStore cookieStore, String[] strArr, CastSessionManager2 castSessionManager2, int[] iArr, Video video, String[] strArr2, SnapshotStateList stateCell2, Context context, PrefsStore prefsStore, EventTracker eventTracker, String str2, MutableIntState intState, MutableState mutableState, MutableState mutableState2, Object obj, MutableState mutableState3, MutableState mutableState4, MutableLongState chromeModel, int i) {
        this.mode = i;
        this.videoId = str;
        this.timer = stateCell;
        this.handler = cookieStore;
        this.tags = strArr;
        this.request = castSessionManager2;
        this.indices = iArr;
        this.adsManager = video;
        this.names = strArr2;
        this.secondTimer = stateCell2;
        this.context = context;
        this.scope = prefsStore;
        this.logger = eventTracker;
        this.sessionId = str2;
        this.playbackMode = intState;
        this.flagA = mutableState;
        this.flagB = mutableState2;
        this.payload = obj;
        this.stateA = mutableState3;
        this.stateB = mutableState4;
        this.action = chromeModel;
    }

    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The locals only restage fields; what matters is the argument order, which must
                // match handlePrevButton's signature.
                MutableIntState intState = this.playbackMode;
                Object obj = this.payload;
                Video video = this.adsManager;
                CookieStore cookieStore = this.handler;
                CastSessionManager2 castSessionManager2 = this.request;
                PrefsStore prefsStore = this.scope;
                EventTracker eventTracker = this.logger;
                MutableState mutableState = this.flagA;
                MutableState mutableState2 = this.flagB;
                NowPlayingBarKt.handlePrevButton(this.videoId, this.timer, cookieStore, this.tags, castSessionManager2, this.indices, video, this.names, this.secondTimer, this.context, prefsStore, eventTracker, this.sessionId, intState, mutableState, mutableState2, obj);
                // Runs only if handlePrevButton returned normally.
                NowPlayingBarKt.scheduleResumeAfterDelay(this.stateA, this.stateB, this.action);
                break;
            default:
                // Identical to case 0, so every mode value takes the same path.
                intState = this.playbackMode;
                obj = this.payload;
                video = this.adsManager;
                cookieStore = this.handler;
                castSessionManager2 = this.request;
                prefsStore = this.scope;
                eventTracker = this.logger;
                mutableState = this.flagA;
                mutableState2 = this.flagB;
                NowPlayingBarKt.handlePrevButton(this.videoId, this.timer, cookieStore, this.tags, castSessionManager2, this.indices, video, this.names, this.secondTimer, this.context, prefsStore, eventTracker, this.sessionId, intState, mutableState, mutableState2, obj);
                NowPlayingBarKt.scheduleResumeAfterDelay(this.stateA, this.stateB, this.action);
                break;
        }
        // Always returns Unit, as Function0 requires.
        return Unit.INSTANCE;
    }
}
