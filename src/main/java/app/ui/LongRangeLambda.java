/*
 * Captures a text, two longs, an action and a changed word for ScreenComponents2.clickableText,
 * and replays that call when invoked with a Composer and an Integer, returning Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LongRangeLambda implements Function2 {
    public final String text;
    public final long start;
    public final long end;
    public final Function0 action;
    public final int changed;

    public LongRangeLambda(String text, long start, long end, Function0 action, int changed) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // start and end are forwarded unchanged and unchecked. The flags word is changed with bit
        // 0 set, so 8 becomes 9.
        ScreenComponents2.clickableText(this.text, this.start, this.end, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
