/*
 * Renders a label row with an action for variant 0, or an uppercase report label with an icon and
 * modifier for any other variant. Both use one stored text, a long and two untyped slots, and the
 * render is exposed as a Function2 of a Composer and an Integer returning Unit. The single
 * constructor takes the variant from the caller, who must supply slot types that match it.
 */
package app.ui;

import app.ui2.ReportScreensKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class TextStateLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final String text;
    /**
     * first is a String label for variant 0 and an ImageVector otherwise. second is a Function0 or
     * a Modifier to match.
     */
    public final Object first;
    public final long value;
    public final Object second;
    public final int changed;
    public final int mask;

    public TextStateLambda(String text, Object first, long value, Object second, int changed, int mask, int variant) {
        this.variant = variant;
        this.text = text;
        this.first = first;
        this.value = value;
        this.second = second;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int mask = this.mask;
        int changed = this.changed;
        Object second = this.second;
        long value = this.value;
        Object first = this.first;
        switch (variant) {
            case 0: {
                String label = (String) first;
                Function0 action = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Both branches build flags the same way, from changed with bit 0 set (6 becomes
                // 7), and pass mask last.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScreenComponents.LabelRow(this.text, label, value, action, composer, flags, mask);
                break;
            }
            // Any variant other than 0 casts first to ImageVector, so a wrong pairing fails here.
            default: {
                ImageVector style = (ImageVector) first;
                Modifier modifier = (Modifier) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // value reaches UppercaseLabel in the same position as in LabelRow, third after
                // the text and the first slot.
                ReportScreensKt.UppercaseLabel(this.text, style, value, modifier, composer, flags, mask);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
