/*
 * Renders a ProfileInsightsCard for one profile. The card shows the custom avatar and avatar index
 * read from PrefsStore under profileKey, along with the payload and the label. The two
 * constructors differ only in parameter order and set variant 0 or 1. Variant 0 passes true for
 * the card's boolean and a modifier with an extra c_2.g call using 640. Variant 1 passes false and
 * uses only c_2.s(360). Both skip drawing when the composer allows it.
 */
package app.insights;

import app.data.PrefsStore;
import app.data.ReportPayload;

import app.ui2.ProfileScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleCard implements Function2 {
    public final int variant;
    public final PrefsStore prefs;
    public final String profileKey;
    public final ReportPayload payload;
    public final String label;

    /**
     * This parameter order, prefs first, gives variant 0. The constructor at the bottom, with
     * payload first, gives variant 1.
     */
    public TitleCard(PrefsStore prefs, String profileKey, ReportPayload payload, String label) {
        this.variant = 0;
        this.prefs = prefs;
        this.profileKey = profileKey;
        this.payload = payload;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 takes the else branch.
        if (this.variant == 0) {
            Composer composer = (Composer) obj;
            // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
            // is skipping.
            if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                PrefsStore prefsStore = this.prefs;
                String str = this.profileKey;
                // The avatar data is read from prefs on each composition that draws, so changes in
                // prefs show on the next redraw.
                String avatar = prefsStore.getCustomAvatar(str);
                int avatarIndex = prefsStore.getAvatarIndex(str);
                Modifier modifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.s(360), 640);
                ProfileScreensKt.ProfileInsightsCard(this.payload, avatar, avatarIndex, this.label, modifier, true, composer, 224256, 0);
            } else {
                composer.skipToGroupEnd();
            }
        } else {
            Composer composer2 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                PrefsStore prefsStore2 = this.prefs;
                String str2 = this.profileKey;
                String avatar2 = prefsStore2.getCustomAvatar(str2);
                int avatarIndex2 = prefsStore2.getAvatarIndex(str2);
                Modifier modifier2 = androidx.compose.foundation.layout.c_2.s(360);
                // Besides false, this branch passes its own pair of flag ints, 27648 and 32, so
                // these must change together with the other arguments.
                ProfileScreensKt.ProfileInsightsCard(this.payload, avatar2, avatarIndex2, this.label, modifier2, false, composer2, 27648, 32);
            } else {
                composer2.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public TitleCard(ReportPayload payload, PrefsStore prefs, String profileKey, String label) {
        this.variant = 1;
        this.payload = payload;
        this.prefs = prefs;
        this.profileKey = profileKey;
        this.label = label;
    }
}
