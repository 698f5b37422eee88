package app.insights;

import java.util.List;

import app.data.ReportCategory;
import app.data.ReportChannel;
import app.data.ReportPayload;
import app.data.ReportShow;

import app.theme.Colors;
import app.ui2.ReportScreensKt;

/**
 * Renders one of three lists from the payload, chosen by variant: 0 is categories, 1 is channels,
 * and any other value is shows.
 */
public final class ShowsListContent implements sb.e_2 {
    public final int variant;
    public final ReportPayload payload;

    public ShowsListContent(ReportPayload payload, int i) {
        this.variant = i;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                w0.n_2 composer = (w0.n_2) obj;
                // When the low two bits of the changed flags equal 2 and the composer reports it
                // can skip, nothing is drawn and the else branch runs instead.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    for (ReportCategory act : (List<ReportCategory>) payload.topCategories) {
                        ReportScreensKt.LabeledValueRow(ReportScreensKt.topicLabel(act, composer), ReportScreensKt.formatDuration(act.secondsWatched), Colors.topicColor, false, 0, composer, 0, 24);
                    }
                } else {
                    com.synerel.bombom.R();
                }
                return db.d0_2.a;
            case 1:
                w0.n_2 composer2 = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.B()) {
                    for (ReportChannel act2 : (List<ReportChannel>) payload.topChannels) {
                        String name = act2.channelName;
                        // Channels without a name still get a row, labelled with an empty string.
                        if (name == null) {
                            name = "";
                        }
                        ReportScreensKt.LabeledValueRow(name, ReportScreensKt.formatDuration(act2.secondsWatched), Colors.channelColor, act2.firstWatchedDate, 0, composer2, 0, 16);
                    }
                } else {
                    com.synerel.bombom.R();
                }
                return db.d0_2.a;
            default:
                w0.n_2 composer3 = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.B()) {
                    // Every show in topShows gets a row, even one with no text fields set.
                    for (ReportShow act3 : (List<ReportShow>) payload.topShows) {
                        String title = act3.title;
                        // Label falls back from title to channel name to video id, and finally to
                        // a dash when all three are null.
                        if (title == null) {
                            title = act3.channelName;
                        }
                        if (title == null) {
                            title = act3.videoId;
                        }
                        ReportScreensKt.LabeledValueRow(title != null ? title : "—", ReportScreensKt.formatDuration(act3.secondsWatched), Colors.showColor, act3.firstWatchedDate, 2, composer3, 24576, 0);
                    }
                } else {
                    com.synerel.bombom.R();
                }
                return db.d0_2.a;
        }
    }
}
