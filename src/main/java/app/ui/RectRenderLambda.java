/*
 * Renders ScreenComponents.ReportsLockedCard for variant 0 or DropdownComponentsKt.supportButton
 * for any other variant, using a stored action and modifier. The render is exposed as a Function2
 * of a Composer and an Integer that returns Unit.
 */
package app.ui;

import app.ui2.DropdownComponentsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RectRenderLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final Function0 action;
    public final Modifier modifier;
    /**
     * Unlike several sibling wrappers, this class stores changed, and invoke turns it into the
     * flags word.
     */
    public final int changed;

    public RectRenderLambda(Function0 action, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Function0 action = this.action;
        Modifier modifier = this.modifier;
        switch (variant) {
            case 0:
                // Both branches pass flags first, then modifier, action and composer. flags is
                // changed with bit 0 set, so 2 becomes 3.
                ScreenComponents.ReportsLockedCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), modifier, action, composer);
                break;
            default:
                DropdownComponentsKt.supportButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), modifier, action, composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
