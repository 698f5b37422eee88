package app.player;

import app.core.IllegalStateFailure;
import kotlin.Pair;
import app.data.EventTracker;
import app.text.StringUtils;
import app.util.MapUtils;

/**
 * Logs each impression URL at most once per event type, through volatile fields that other threads
 * may update.
 */
public final class AdImpressionReporter {
    public volatile String lastRequestUrl;
    public volatile String lastImpressionUrl;
    public final EventTracker logger;
    public volatile String videoId;
    public volatile String impressionUrl;

    public AdImpressionReporter(EventTracker eventTracker) {
        this.logger = eventTracker;
    }

    public final void reportImpression(AdEventType adEventType, String tag, String tagValue) {
        String str = this.impressionUrl;
        // Nothing is reported until impressionUrl is set.
        if (str != null) {
            switch (adEventType) {
                case REQUEST:
                    // Skips repeats of the same URL. A different URL in between resets the check.
                    if (str.equals(this.lastRequestUrl)) {
                        return;
                    }
                    this.lastRequestUrl = str;
                    break;
                case IMPRESSION:
                    if (str.equals(this.lastImpressionUrl)) {
                        return;
                    }
                    this.lastImpressionUrl = str;
                    break;
                default:
                    // Any event type without a case here throws.
                    throw new IllegalStateFailure();
            }
            // The tag value is truncated to 200 characters before logging. A null stays null.
            this.logger.track("ad_impression_detected", str, MapUtils.mapOf(new Pair("videoId", this.videoId), new Pair("marker", tag), new Pair("url", tagValue != null ? StringUtils.truncate(200, tagValue) : null)));
        }
    }
}
