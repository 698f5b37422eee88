/*
 * Captures the arguments of ReportScreensKt.LabeledValueRow, and invoking the instance with a
 * Composer draws that row again. $snapshot holds the changed flags and $x$name the
 * default-argument mask, which goes through as the last parameter unchanged.
 */
package app.insights;

import app.ui2.ReportScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String $container;
    public final long $handle;
    public final String $label;
    public final int $snapshot;
    public final int $transaction;
    public final int $x$name;
    public final boolean $writeCount;

    public LabelContent(String str, String str2, long j, boolean z, int i, int i2, int i3) {
        this.$label = str;
        this.$container = str2;
        this.$handle = j;
        this.$writeCount = z;
        this.$transaction = i;
        this.$snapshot = i2;
        this.$x$name = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        // Only $snapshot gets the low bit and updateChangedFlags; $x$name is forwarded as is.
        ReportScreensKt.LabeledValueRow(this.$label, this.$container, this.$handle, this.$writeCount, this.$transaction, it, RecomposeScopeImplKt.updateChangedFlags(this.$snapshot | 1), this.$x$name);
        return Unit.INSTANCE;
    }
}
