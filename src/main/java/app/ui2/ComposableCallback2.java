/*
 * Carries a label, a no-argument callback and a changed-flags int. When called with a Composer it
 * runs one of three composables with them, picked by kind: 0 runs IconActionButton, 1 runs
 * showLanguageChip, and any other value runs ScreenTitleBar.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallback2 implements Function2 {
    public final int kind;
    public ComposableCallback2(String str, Function0 callback, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // The Integer argument is only touched, not read, and a null there would throw
                // NullPointerException before anything is drawn.
                num.getClass();
                // OR-ing 1 into the stored flags sets the force bit before updateChangedFlags
                // adjusts the mask, so the composable runs instead of being skipped; all three
                // branches do this.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DropdownComponentsKt.IconActionButton(this.text, this.callback, composer, changedFlags);
                break;
            case 1:
                num.getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DropdownComponentsKt.showLanguageChip(this.text, this.callback, composer, changedFlags2);
                break;
            default:
                num.intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReportScreensKt.ScreenTitleBar(this.text, this.callback, composer, changedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }

    public final Function0 callback;
    public final int flags;
    public final String text;
}
