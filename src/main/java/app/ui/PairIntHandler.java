/*
 * Holds two ints and draws LoadingIndicator.LoadingContent for case 0 or ReportScreensKt.CountRow
 * for any other index. Both get changed flags of 1.
 */
package app.ui;

import app.ui2.ReportScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PairIntHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ int mask;
    public final /* synthetic */ int value;

    /**
     * Which argument becomes mask depends on the case. Index 1 keeps the second argument and any
     * other index keeps the third, so (5, 2, 8, 1) stores mask 2 while (5, 2, 8, 0) stores 8.
     */
    public /* synthetic */ PairIntHandler(int i, int i2, int i3, int i4) {
        this.caseIndex = i4;
        this.value = i;
        switch (i4) {
            case 1:
                this.mask = i2;
                return;
            default:
                this.mask = i3;
                return;
        }
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // LoadingContent takes mask as its trailing argument after the flags, while
                // CountRow takes it as its second content parameter.
                LoadingIndicator.LoadingContent(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.mask);
                return Unit.INSTANCE;
            default:
                ReportScreensKt.CountRow(this.value, this.mask, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
