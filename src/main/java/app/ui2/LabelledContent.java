/*
 * Captures the inputs of one settings row and, when called with a Composer, passes them to
 * drawSettingsRow.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledContent implements Function2 {
    public LabelledContent(String str, long j, ComposableLambda composableLambda, Function0 function0, String str2, int i, int i2) {
        this.title = str;
        this.delayMillis = j;
        this.icon = composableLambda;
        this.onClick = function0;
        this.label = str2;
        this.tint = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask is a fixed value run through updateChangedFlags, not one taken from the
        // constructor. The stored tint int, which came from the constructor's last argument,
        // follows it as the final argument.
        SupportComponents.drawSettingsRow(this.title, this.delayMillis, this.icon, this.onClick, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(439), this.tint);
        return Unit.INSTANCE;
    }

    public final String title;
    public final long delayMillis;
    public final ComposableLambda icon;
    public final Function0 onClick;
    public final String label;
    public final int tint;
}
