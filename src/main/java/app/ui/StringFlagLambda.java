/*
 * Renders one of four toggle-style composables from a stored text, boolean and action, chosen by a
 * variant. The render is exposed as a Function2 of a Composer and an Integer that returns Unit.
 * One constructor fixes variant 0, and the other takes the variant from the caller.
 */
package app.ui;

import app.ui2.ScreenTimeUi;
import cast.request.CastButton;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringFlagLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final String text;
    public final boolean flag;
    public final Function0 action;

    /**
     * Fixes variant 0. Both constructors discard changed.
     */
    public StringFlagLambda(boolean flag, String text, Function0 action, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Function0 action = this.action;
        boolean flag = this.flag;
        String text = this.text;
        switch (variant) {
            case 0:
                // Each branch passes its own fixed word through updateChangedFlags (385, 1, 7,
                // 385) and orders text, flag and action as its target expects.
                ScreenComponents2.toggleRow(flag, text, action, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                break;
            case 1:
                FilterSheetRowsKt.WeightedToggleRow(text, flag, action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                CastButton.castButton(RecomposeScopeImplKt.updateChangedFlags(7), text, action, composer, flag);
                break;
            // Variant 3 and any unknown variant fall here.
            default:
                ScreenTimeUi.ToggleOption(RecomposeScopeImplKt.updateChangedFlags(385), text, action, composer, flag);
                break;
        }
        return Unit.INSTANCE;
    }

    public StringFlagLambda(String text, boolean flag, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.flag = flag;
        this.action = action;
    }
}
