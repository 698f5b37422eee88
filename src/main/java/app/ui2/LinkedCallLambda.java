/*
 * Function of a composer and a changed mask that calls ParentChannelsUi.ClickableText again with a
 * string, two long values, a callback and a modifier captured at construction.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LinkedCallLambda implements Function2 {
    public final String url;
    public final long startTime;
    public final long endTime;
    public final Function0 onDone;
    public final Modifier style;
    public final int flags;

    public LinkedCallLambda(String url, long startTime, long endTime, Function0 onDone, Modifier style, int flags) {
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
        this.onDone = onDone;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Keeps the mask captured at construction and only sets its lowest bit, so flags of 6
        // become 7 before updateChangedFlags processes them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ParentChannelsUi.ClickableText(this.url, this.startTime, this.endTime, this.onDone, this.style, composer, changed);
        return Unit.INSTANCE;
    }
}
