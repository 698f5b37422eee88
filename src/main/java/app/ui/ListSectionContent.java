/*
 * Captures every argument of ScreenComponents.OptionPickerDialog so the dialog can be redrawn as a
 * Function2 taking a Composer and changed flags. Each call forwards the fields unchanged and in
 * the dialog's order. The one exception is mask, which is ORed with 1 and run through
 * updateChangedFlags, while flags passes through as is.
 */
package app.ui;

import kotlin.Pair;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListSectionContent implements Function2 {
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ int flags;
    public final /* synthetic */ boolean firstFlag;
    public final /* synthetic */ List items;
    public final /* synthetic */ int mask;
    public final /* synthetic */ Pair pair;
    public final /* synthetic */ Function1 primaryProvider;
    public final /* synthetic */ boolean secondFlag;
    public final /* synthetic */ Function1 secondaryProvider;
    public final /* synthetic */ String title;

    /**
     * The arguments follow the dialog's parameter order: title, items, the two Function1
     * providers, the Function0 action, the Pair, the two booleans, then mask and flags.
     */
    public ListSectionContent(String str, List list, Function1 function1, Function1 function12, Function0 function0, Pair pair, boolean z, boolean z2, int i, int i2) {
        this.title = str;
        this.items = list;
        this.primaryProvider = function1;
        this.secondaryProvider = function12;
        this.action = function0;
        this.pair = pair;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.mask = i;
        this.flags = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ScreenComponents.OptionPickerDialog(this.title, this.items, this.primaryProvider, this.secondaryProvider, this.action, this.pair, this.firstFlag, this.secondFlag, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), this.flags);
        return Unit.INSTANCE;
    }
}
