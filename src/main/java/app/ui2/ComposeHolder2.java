/*
 * Keeps one untyped value and an int and draws them with a given Composer. Kind 0 comes from the
 * ImageVector constructor and calls IconLabel, and kind 1 comes from the ReportPayload constructor
 * and calls DurationChart.
 */
package app.ui2;

import app.data.ReportPayload;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposeHolder2 implements Function2 {
    public ComposeHolder2(ImageVector modifier, int i, int i2) {
        this.kind = 0;
        this.painter = modifier;
        this.flags = i;
    }

    public ComposeHolder2(ReportPayload reportPayload, int i) {
        this.kind = 1;
        this.painter = reportPayload;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here flags is an ordinary argument to IconLabel, and the changed mask is just
                // the force bit.
                IconLabelKt.IconLabel((ImageVector) this.painter, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here flags serves as the caller's changed mask, passed on with the force bit
                // set.
                ReportScreensKt.DurationChart((ReportPayload) this.painter, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public final int kind;
    public final int flags;
    public final Object painter;
}
