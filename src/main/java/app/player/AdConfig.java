package app.player;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Global mutable ad state held in static fields. adSlots starts as the shared empty list, never
 * null.
 */
public abstract class AdConfig {
    public static IdSet config;
    public static String adUrl;
    public static PlaybackOrigin state;
    public static int retryCount;
    public static List<app.data.Video> adSlots = CollectionsKt.emptyList();
    public static String token;
    public static String videoId;

    public static String getAdUrl() {
        return adUrl;
    }

    public static PlaybackOrigin getState() {
        return state;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static IdSet getConfig() {
        return config;
    }

    /** A restored queue to play: [queue] with [newVideoId] current, picked from no list or section. */
    public static void applySeed(String newVideoId, List<app.data.Video> queue) {
        adSlots = queue;
        videoId = newVideoId;
        config = null;
        state = null;
        focusOverride = null;
        selectionOverride = null;
    }

    /** Forgets the last play attempt: its token and retry count. */
    public static void reset() {
        token = null;
        retryCount = 0;
    }

    /** A restored video and the position it was left at: the player starts it there (ResumeRestoreTask kind 1). */
    public static String resumeVideoId;
    public static int resumeSeconds;

    /** A video the queue opens focused or selected on in place of [videoId]; a restored queue has none. */
    public static String focusOverride;
    public static String selectionOverride;
}
