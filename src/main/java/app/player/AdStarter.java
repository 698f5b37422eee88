/*
 * A no-argument callback that, when invoked, passes its captured context, state lists, payload,
 * session id, managers and arrays to NowPlayingBarKt.onRecommendationSelected and returns Unit. It
 * stores references only, so the routine works on the caller's live Compose state and arrays.
 */
package app.player;

import android.content.Context;

import app.cast2.CastSessionManager2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import app.data.EventTracker;
import app.data.PrefsStore;
import app.data.Video;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class AdStarter implements Function0 {
    public final Context context;
    public final Object payload;
    public final String sessionId;
    public final CastSessionManager2 request;
    public final EventTracker logger;
    public final PrefsStore scope;
    public final Video adsManager;
    public final Video secondaryManager;
    public final MutableState flagA;
    public final MutableState flagB;
    /**
     * A MutableIntState handed to onRecommendationSelected; nothing in this class branches on it.
     */
    public final MutableIntState mode;
    public final CookieStore handler;
    public final int[] indices;
    public final String[] tags;
    public final String[] names;
    public final SnapshotStateList timer;
    public final SnapshotStateList secondTimer;

    /**
     * Constructor order differs from call order. video is stored as adsManager and video2 as
     * secondaryManager, but invoke passes secondaryManager before adsManager.
     */
    public AdStarter(Context context, SnapshotStateList stateCell, SnapshotStateList stateCell2, Object obj, String str, CastSessionManager2 castSessionManager2, EventTracker eventTracker, PrefsStore prefsStore, Video video, Video video2, MutableState mutableState, MutableState mutableState2, MutableIntState intState, CookieStore cookieStore, int[] iArr, String[] strArr, String[] strArr2) {
        this.context = context;
        this.timer = stateCell;
        this.secondTimer = stateCell2;
        this.payload = obj;
        this.sessionId = str;
        this.request = castSessionManager2;
        this.logger = eventTracker;
        this.scope = prefsStore;
        this.adsManager = video;
        this.secondaryManager = video2;
        this.flagA = mutableState;
        this.flagB = mutableState2;
        this.mode = intState;
        this.handler = cookieStore;
        this.indices = iArr;
        this.tags = strArr;
        this.names = strArr2;
    }

    public final Object invoke() {
        Object obj = this.payload;
        Context context = this.context;
        SnapshotStateList stateCell = this.timer;
        SnapshotStateList stateCell2 = this.secondTimer;
        CastSessionManager2 castSessionManager2 = this.request;
        EventTracker eventTracker = this.logger;
        PrefsStore prefsStore = this.scope;
        Video video2 = this.secondaryManager;
        Video video3 = this.adsManager;
        MutableState mutableState = this.flagA;
        MutableState mutableState2 = this.flagB;
        MutableIntState intState = this.mode;
        CookieStore cookieStore = this.handler;
        int[] iArr = this.indices;
        String[] strArr = this.tags;
        String[] strArr2 = this.names;
        String str = this.sessionId;
        // secondaryManager goes in the first Video slot and adsManager in the second. Swapping
        // them here would change which Video the routine treats as which.
        NowPlayingBarKt.onRecommendationSelected(context, stateCell, stateCell2, obj, str, castSessionManager2, eventTracker, prefsStore, video2, video3, mutableState, mutableState2, intState, cookieStore, iArr, strArr, strArr2);
        return Unit.INSTANCE;
    }
}
