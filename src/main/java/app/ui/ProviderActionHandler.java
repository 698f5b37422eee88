/*
 * Binds a Function2 and a Function0 and draws ScreenComponents.RateCountdownBlock with them,
 * Function2 first. Both switch branches make the identical call with flags 1, so caseIndex has no
 * effect on output.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProviderActionHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ Function2 function;

    /**
     * caseIndex is the last argument, and the int before it is not stored. Any value is accepted,
     * since both branches are the same.
     */
    public /* synthetic */ ProviderActionHandler(Function2 function2, Function0 function0, int i, int i2) {
        this.caseIndex = i2;
        this.function = function2;
        this.action = function0;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                Function2 function2 = this.function;
                Function0 function0 = this.action;
                ScreenComponents.RateCountdownBlock(function2, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Function2 function22 = this.function;
                Function0 function02 = this.action;
                ScreenComponents.RateCountdownBlock(function22, function02, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
