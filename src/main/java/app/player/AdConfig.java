package app.player;

import java.util.List;

import app.data.Video;
import kotlin.collections.EmptyList;

/**
 * Global mutable ad state held in static fields. adSlots starts as the shared empty list, never
 * null.
 */
public abstract class AdConfig {
    public static IdSet config;
    public static String adUrl;
    public static PlaybackOrigin state;
    public static int retryCount;
    public static List<Video> adSlots = EmptyList.INSTANCE;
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
}
