/*
 * Function of a composer and a changed mask that calls ActivityReportScreen.renderStat again with
 * two strings, two long values and a modifier captured at construction.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class LabeledCallLambda implements Function2 {
    public final String label;
    public final String tag;
    public final long startTime;
    public final long endTime;
    public final Modifier style;

    public LabeledCallLambda(String label, String tag, long startTime, long endTime, Modifier style, int changed) {
        this.label = label;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The input to updateChangedFlags is the constant 1. The caller's value is only unboxed,
        // so every replay reports the same flags whatever the recomposer passes.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ActivityReportScreen.renderStat(this.label, this.tag, this.startTime, this.endTime, this.style, composer, changed);
        return Unit.INSTANCE;
    }
}
