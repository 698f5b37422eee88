/*
 * Logs ad activity for the current impression URL to an EventTracker, at most once per event kind
 * per URL. Callers set impressionUrl and videoId. REQUEST and IMPRESSION each remember the last
 * URL they logged, so repeats are dropped until impressionUrl changes. The fields are volatile so
 * values written on one thread are seen on others.
 */
package app.player;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import app.data.EventTracker;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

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
        // While impressionUrl is null, nothing is logged and neither last-URL field changes.
        String str = this.impressionUrl;
        if (str != null) {
            switch (adEventType) {
                case REQUEST:
                    // A REQUEST for the URL already recorded returns early; the IMPRESSION record
                    // is separate, so one event of each kind is logged per URL.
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
                    throw new NoWhenBranchMatchedException();
            }
            // The logged url entry is cut to its first 200 characters, and a null tagValue is
            // logged as a null url.
            this.logger.track("ad_impression_detected", str, MapsKt.mapOf(new Pair("videoId", this.videoId), new Pair("marker", tag), new Pair("url", tagValue != null ? StringsKt.take(tagValue, 200) : null)));
        }
    }
}
