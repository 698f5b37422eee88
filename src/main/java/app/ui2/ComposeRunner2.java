package app.ui2;

import java.util.ArrayList;

import db.d0_2;
import w0.b_2;
import w0.n_2;

public final class ComposeRunner2 implements sb.e_2 {
    public final int kind;
    /**
     * Kind 0 holds the arguments for the selection dialog; the fields are typed Object so the
     * second constructor can reuse them.
     */
    public ComposeRunner2(boolean z, ArrayList arrayList, sb.c_2 valueProvider, sb.a_2 function0, sb.c_2 valueProvider2, db.l_2 pair, int i, int i2) {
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
     * Kind 1 reuses the same fields for the expandable setting card, so each field's real type
     * depends on kind and the casts in invoke must match the constructor used.
     */
    public ComposeRunner2(v1.e_2 modifierValue, String str, String str2, boolean z, sb.e_2 function2, e1.f_2 composableLambda, int i, int i2) {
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
        d0_2 unit = d0_2.a;
        switch (i) {
            case 0:
                n_2 composer = (n_2) obj;
                ((Integer) obj2).getClass();
                // Sets the low bit of the recorded changed flags, as in the other restart lambdas;
                // changedAux is passed on unchanged.
                int changedFlags = b_2.G(this.changed | 1);
                DropdownComponentsKt.selectionDialog(this.enabled, (ArrayList) this.items, (sb.c_2) this.label, (sb.a_2) this.onSelect, (sb.c_2) this.tint, (db.l_2) this.modifier, composer, changedFlags, this.changedAux);
                return unit;
            default:
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = b_2.G(this.changed | 1);
                DropdownComponentsKt.ExpandableSettingCard((v1.e_2) this.items, (String) this.label, (String) this.tint, this.enabled, (sb.e_2) this.onSelect, (e1.f_2) this.modifier, composer2, changedFlags2, this.changedAux);
                return unit;
        }
    }

    public final int changed;
    public final int changedAux;
    public final boolean enabled;
    public final Object items;
    public final Object label;
    public final Object modifier;
    public final db.e_2 onSelect;
    public final Object tint;
}
