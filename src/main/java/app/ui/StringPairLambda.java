/*
 * Holds a title plus two untyped slots. It renders a top bar with a back action for variant 0 or a
 * report section with a subtitle and content for variant 1, as a Function2 of a Composer and an
 * Integer that returns Unit. Each constructor fixes its variant and fills the slots with the types
 * that branch casts them back to.
 */
package app.ui;

import app.ui2.ActivityReportScreen;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringPairLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final String title;
    public final Object first;
    public final Object second;
    /**
     * mask is used differently per variant. Variant 0 folds it into the flags word with bit 0 set,
     * and variant 1 passes it as the final argument.
     */
    public final int mask;

    public StringPairLambda(String title, String subtitle, ComposableLambda content, int changed, int mask) {
        this.variant = 1;
        this.title = title;
        this.first = subtitle;
        this.second = content;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Function0 action = (Function0) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Example: mask 4 gives 4 | 1 = 5 before updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                ScreenComponents.TopBarWithBack(this.title, action, modifier, composer, flags);
                break;
            }
            default: {
                String subtitle = (String) this.first;
                ComposableLambda content = (ComposableLambda) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                // The content slot is cast to Function3 to match renderSection's parameter. The
                // flags word is the fixed 385.
                ActivityReportScreen.renderSection(this.title, subtitle, (kotlin.jvm.functions.Function3) content, composer, flags, this.mask);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public StringPairLambda(String title, Function0 action, Modifier modifier, int mask) {
        this.variant = 0;
        this.title = title;
        this.first = action;
        this.second = modifier;
        this.mask = mask;
    }
}
