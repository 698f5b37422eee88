/*
 * Restart lambda for the CastSettingsRow composable. invoke re-runs the row with the captured
 * index, selected flag and click handler. It passes the stored changed mask, with bit 1 set,
 * through updateChangedFlags. Both variant values take the same path, so variant only tells
 * instances apart.
 */
package app.cast2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CastSettingsContent implements Function2 {
    public final int variant;
    public final boolean selected;
    public final int index;
    public final Function0 onClick;
    public final int changed;

    public CastSettingsContent(boolean selected, int index, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.selected = selected;
        this.index = index;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // CastSettingsRow takes the changed mask second and the selected flag last, which
                // differs from the constructor's parameter order.
                CastSheetKt.CastSettingsRow(index, updated, onClick, composer, selected);
                break;
            }
            default: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CastSheetKt.CastSettingsRow(index, updated, onClick, composer, selected);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
