/*
 * Function of a composer and a changed mask that calls DropdownComponentsKt.UpdateNudge again with
 * the two callbacks, modifier and two strings captured at construction.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatedCallLambda implements Function2 {
    public final Function0 primary;
    public final Function0 secondary;
    public final Modifier theme;
    public final String title;
    public final String subtitle;
    /**
     * Passed through untouched on every replay and never combined with the changed mask.
     */
    public final int defaultFlags;

    public DelegatedCallLambda(Function0 primary, Function0 secondary, Modifier theme, String title, String subtitle, int changed, int defaultFlags) {
        this.primary = primary;
        this.secondary = secondary;
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The input to updateChangedFlags is the constant 1, not a value derived from the caller's
        // mask. defaultFlags is forwarded unchanged as the last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        DropdownComponentsKt.UpdateNudge(this.primary, this.secondary, this.theme, this.title, this.subtitle, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
