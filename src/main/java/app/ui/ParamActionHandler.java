/*
 * Binds a DragAnimationState and a Modifier into a Function2 that draws
 * RefreshIndicatorKt.RefreshIndicator. Both switch branches make the same call with flags 1, so
 * caseIndex does not change what is drawn.
 */
package app.ui;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamActionHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ DragAnimationState state;

    /**
     * caseIndex comes from the last argument, and the int before it is not kept. Any index works,
     * because every branch behaves the same.
     */
    public /* synthetic */ ParamActionHandler(DragAnimationState dragAnimationState, Modifier modifier, int i, int i2) {
        this.caseIndex = i2;
        this.state = dragAnimationState;
        this.modifier = modifier;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                DragAnimationState state = this.state;
                Modifier modifier = this.modifier;
                RefreshIndicatorKt.RefreshIndicator(state, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                DragAnimationState state2 = this.state;
                Modifier modifier2 = this.modifier;
                RefreshIndicatorKt.RefreshIndicator(state2, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
