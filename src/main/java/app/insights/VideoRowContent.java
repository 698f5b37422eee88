/*
 * Captures every argument of ProfileScreensKt.ProfileInsightsCard, and invoking the instance with
 * a Composer draws that card again. Of the two ints, extra is the changed flags and flags is
 * forwarded last.
 */
package app.insights;

import app.data.ReportPayload;

import app.ui2.ProfileScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoRowContent implements Function2 {
    public final ReportPayload data;
    public final boolean enabled;
    public final int extra;
    public final int flags;
    public final String label;
    public final Modifier modifier;
    public final int slice;
    public final String title;

    public VideoRowContent(ReportPayload reportPayload, String str, int i, String str2, Modifier modifier2, boolean z, int i2, int i3) {
        this.data = reportPayload;
        this.title = str;
        this.slice = i;
        this.label = str2;
        this.modifier = modifier2;
        this.enabled = z;
        this.extra = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        // extra gets its low bit set before updateChangedFlags, while flags goes to the call
        // unchanged.
        int i = this.extra | 1;
        ProfileScreensKt.ProfileInsightsCard(this.data, this.title, this.slice, this.label, this.modifier, this.enabled, it, RecomposeScopeImplKt.updateChangedFlags(i), this.flags);
        return Unit.INSTANCE;
    }
}
