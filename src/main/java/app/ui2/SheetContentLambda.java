/*
 * Function of a composer and a changed mask that calls DropdownComponentsKt.dropdownField again
 * with the title, item list, two callbacks, a duration and an icon pair captured at construction.
 */
package app.ui2;

import kotlin.Unit;
import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final String title;
    /**
     * Held by reference, so whatever the list contains at replay time is what dropdownField
     * receives.
     */
    public final ArrayList items;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final long durationMillis;
    public final Pair icon;
    public final int flags;

    public SheetContentLambda(String title, ArrayList items, Function1 onSelect, Function1 onDismiss, long durationMillis, Pair icon, int changed, int flags) {
        this.title = title;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.durationMillis = durationMillis;
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The input to updateChangedFlags is the fixed value 385 on every replay, while flags goes
        // through untouched as the trailing argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        DropdownComponentsKt.dropdownField(this.title, this.items, this.onSelect, this.onDismiss, this.durationMillis, this.icon, composer, changed, this.flags);
        return Unit.INSTANCE;
    }
}
