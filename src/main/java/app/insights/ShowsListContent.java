/*
 * Draws one LabeledValueRow per item of a ReportPayload list, with each row showing a name and a
 * duration formatted from minutes. The variant picks the list: 0 shows top categories in the topic
 * colour, 1 shows top channels in the channel colour, and any other value shows top shows in the
 * show colour. Channel and show rows pass isNew so new entries can be marked. Every branch skips
 * drawing when the composer allows it.
 */
package app.insights;

import java.util.List;

import app.data.ReportCategory;
import app.data.ReportChannel;
import app.data.ReportPayload;
import app.data.ReportShow;

import app.theme.Colors;
import app.ui2.ReportScreensKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowsListContent implements Function2 {
    public final int variant;
    public final ReportPayload payload;

    public ShowsListContent(ReportPayload payload, int i) {
        this.variant = i;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are named cases; 2 or any other int renders the shows list.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The rows are drawn unless the low two bits of the flags equal 2 and the composer
                // is skipping. In that case skipToGroupEnd keeps the earlier output, and an empty
                // list draws no rows either way.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    for (ReportCategory act : (List<ReportCategory>) payload.getTopCategories()) {
                        // Category labels come from topicLabel, not from the raw key.
                        ReportScreensKt.LabeledValueRow(ReportScreensKt.topicLabel(act, composer, 0), ReportScreensKt.formatDuration(act.getMinutes()), Colors.topicColor, false, 0, composer, 0, 24);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    for (ReportChannel act2 : (List<ReportChannel>) payload.getTopChannels()) {
                        String name = act2.getName();
                        // A channel with no name gets a row with an empty label rather than being
                        // dropped.
                        if (name == null) {
                            name = "";
                        }
                        ReportScreensKt.LabeledValueRow(name, ReportScreensKt.formatDuration(act2.getMinutes()), Colors.channelColor, act2.isNew(), 0, composer2, 0, 16);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    for (ReportShow act3 : (List<ReportShow>) payload.getTopShows()) {
                        // The label falls back from title, to channel name, to video id, and
                        // finally to a dash. For example, a show with a null title, a null channel
                        // name and video id abc is labelled abc.
                        String title = act3.getTitle();
                        if (title == null) {
                            title = act3.getChannelName();
                        }
                        if (title == null) {
                            title = act3.getVideoId();
                        }
                        // Show rows pass 2 where category and channel rows pass 0, and they use
                        // their own flag constants.
                        ReportScreensKt.LabeledValueRow(title != null ? title : "—", ReportScreensKt.formatDuration(act3.getMinutes()), Colors.showColor, act3.isNew(), 2, composer3, 24576, 0);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
