/*
 * Stores the arguments of one of two composables and replays them with a given Composer. The first
 * constructor sets kind 0 and feeds selectionDialog; the second sets kind 1 and feeds
 * ExpandableSettingCard. Several fields are untyped slots whose meaning depends on kind, so invoke
 * casts each one back to what its constructor put in.
 */
package app.ui2;

import java.util.ArrayList;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposeRunner2 implements Function2 {
    public final int kind;
    /**
     * In this form items holds an ArrayList, label and tint are Function1 values, onSelect is a
     * Function0 and modifier is a Pair.
     */
    public ComposeRunner2(boolean z, ArrayList arrayList, Function1 valueProvider, Function0 function0, Function1 valueProvider2, kotlin.Pair pair, int i, int i2) {
        this.kind = 0;
        this.enabled = z;
        this.items = arrayList;
        this.label = valueProvider;
        this.onSelect = function0;
        this.tint = valueProvider2;
        this.modifier = pair;
        this.changed = i;
        this.changedAux = i2;
    }

    /**
     * In this form items holds the ImageVector, label and tint hold the two strings, onSelect is a
     * Function2 and modifier is the ComposableLambda.
     */
    public ComposeRunner2(ImageVector modifierValue, String str, String str2, boolean z, Function2 function2, ComposableLambda composableLambda, int i, int i2) {
        this.kind = 1;
        this.items = modifierValue;
        this.label = str;
        this.tint = str2;
        this.enabled = z;
        this.onSelect = function2;
        this.modifier = composableLambda;
        this.changed = i;
        this.changedAux = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed gets the force bit before adjustment, while changedAux is passed on
                // untouched as the last argument; the kind 1 branch does the same.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DropdownComponentsKt.selectionDialog(this.enabled, (ArrayList) this.items, (Function1) this.label, (Function0) this.onSelect, (Function1) this.tint, (kotlin.Pair) this.modifier, composer, changedFlags, this.changedAux);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DropdownComponentsKt.ExpandableSettingCard((ImageVector) this.items, (String) this.label, (String) this.tint, this.enabled, (Function2) this.onSelect, (Function2) this.modifier, composer2, changedFlags2, this.changedAux);
                return unit;
        }
    }

    public final int changed;
    public final int changedAux;
    public final boolean enabled;
    public final Object items;
    public final Object label;
    public final Object modifier;
    public final kotlin.Function onSelect;
    public final Object tint;
}
