package app.ui;

import db.Unit;
import i1.Modifier;
import sb.Function2;
import w0.Composer;
import w0.b_2;

/**
 * Both branches call RefreshIndicator with identical arguments, so caseIndex does not change the
 * result.
 */
public final class ParamActionHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ DragAnimationState state;

    public /* synthetic */ ParamActionHandler(DragAnimationState dragAnimationState, Modifier modifier, int i, int i2) {
        this.caseIndex = i2;
        this.state = dragAnimationState;
        this.modifier = modifier;
    }

    @Override // sb.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        // The second argument is read as a Number but its value is not used; the call passes its
        // own fixed flag value instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                DragAnimationState state = this.state;
                Modifier modifier = this.modifier;
                RefreshIndicatorKt.RefreshIndicator(state, modifier, composer, b_2.G(1));
                return Unit.INSTANCE;
            default:
                DragAnimationState state2 = this.state;
                Modifier modifier2 = this.modifier;
                RefreshIndicatorKt.RefreshIndicator(state2, modifier2, composer, b_2.G(1));
                return Unit.INSTANCE;
        }
    }
}
