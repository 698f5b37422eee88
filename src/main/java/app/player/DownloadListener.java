/*
 * Turns a WebView download request into one analytics event and does nothing else with it. The
 * event records the currently selected Video, found through the shared list and index state, along
 * with fixed surface and kind values, the URL's host and the MIME type.
 */
package app.player;

import android.net.Uri;

import java.util.Map;

import app.data.EventTracker;
import app.data.Video;
import androidx.compose.runtime.MutableIntState;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.collections.CollectionsKt;

public final class DownloadListener implements android.webkit.DownloadListener {
    public final EventTracker analytics;

    public final SnapshotStateList sessionKey;

    public final MutableIntState store;

    public DownloadListener(EventTracker analytics, SnapshotStateList sessionKey, Object playerHost, MutableIntState store) {
        this.analytics = analytics;
        this.sessionKey = sessionKey;
        this.store = store;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // getOrNull returns null when the stored index falls outside the list, for example index 3
        // in a 3-item list, so videoId becomes null instead of throwing.
        Video video = (Video) CollectionsKt.getOrNull(this.sessionKey, this.store.getIntValue());
        String videoId;
        if (video != null) {
            videoId = video.getId();
        } else {
            videoId = null;
        }

        Pair videoIdPair = new Pair("videoId", videoId);
        Pair surfacePair = new Pair("surface", "player");
        Pair kindPair = new Pair("kind", "download");
        Object hostResult;
        try {
            // A parse failure is captured as a Result failure and turned into a null host below,
            // so the event is still sent; getHost also returns null for a URL that has no host.
            hostResult = Uri.parse(url).getHost();
        } catch (Throwable error) {
            hostResult = ResultKt.createFailure(error);
        }
        Object host = hostResult;
        if (hostResult instanceof kotlin.Result.Failure) {
            host = null;
        }

        Map properties = MapsKt.mapOf(
                videoIdPair, surfacePair, kindPair, new Pair("host", host), new Pair("mimeType", mimeType)
        );
        // Null values for videoId, host or mimeType are kept in the map as entries with null
        // values.
        this.analytics.track("external_navigation_blocked", properties);
    }
}
