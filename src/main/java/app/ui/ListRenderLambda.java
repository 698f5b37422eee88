/*
 * Replays a ScreenComponents.ProfileSwitcher call with a stored item list, selection, selection
 * callback, modifier and label, as a Function2 of a Composer and an Integer that returns Unit. The
 * variant is kept, but both branches of invoke make the identical call, so any variant value
 * renders the same switcher.
 */
package app.ui;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListRenderLambda implements Function2 {
    // Selects which variant this lambda runs.
    public final int variant;
    public final List items;
    public final String selection;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final String label;
    /**
     * invoke combines changed into the flags word. mask is forwarded as the last argument without
     * change.
     */
    public final int changed;
    public final int mask;

    public ListRenderLambda(List items, String selection, Function1 onSelect, Modifier modifier, String label, int changed, int mask, int variant) {
        this.variant = variant;
        this.items = items;
        this.selection = selection;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is forced on before updateChangedFlags converts the value: changed 0 gives
                // 1 and changed 2 gives 3. The Integer argument only passes a type check.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenComponents.ProfileSwitcher(this.items, this.selection, this.onSelect, this.modifier, this.label, composer, flags, this.mask);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenComponents.ProfileSwitcher(this.items, this.selection, this.onSelect, this.modifier, this.label, composer, flags, this.mask);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
