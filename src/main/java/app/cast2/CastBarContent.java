/*
 * Restart lambda that re-invokes the CastBar composable with the manager, flags and modifier
 * captured at construction. It takes the composer from its first argument and ignores its second.
 */
package app.cast2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class CastBarContent implements Function2 {
    public final CastSessionManager2 manager;
    public final boolean expanded;
    public final boolean compact;
    public final Modifier modifier;
    public final int changed;

    public CastBarContent(CastSessionManager2 manager, boolean expanded, boolean compact, Modifier modifier, int changed) {
        this.manager = manager;
        this.expanded = expanded;
        this.compact = compact;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Sets bit 1 of the captured mask and normalises the result through updateChangedFlags
        // before passing it on, which is how a restart lambda re-enters its composable.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CastSheetKt.CastBar(manager, expanded, compact, modifier, composer, updated);
        return Unit.INSTANCE;
    }
}
