package app.ui;

import androidx.compose.foundation.layout.c_2;
import app.actions.SwitchLambda;
import db.Unit;
import i1.Modifier;
import sb.Function1;
import sb.Function2;
import w0.Composer;

/**
 * Shared two-argument composable body whose behaviour is picked by mode; mode 0 and any other
 * value draw the same 24-size content, differing only in the remembered callback.
 */
public final class PreviewContentSampler implements Function2 {
    public static final PreviewContentSampler firstInstance = new PreviewContentSampler(0);
    public static final PreviewContentSampler secondInstance = new PreviewContentSampler(1);
    public final /* synthetic */ int mode;

    public /* synthetic */ PreviewContentSampler(int i) {
        this.mode = i;
    }

    @Override // sb.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Object obj3 = obj;
        if (i != 0) {
            Composer composer = (Composer) obj;
            // The low two bits of the second argument equal to 2 mean nothing changed; only then,
            // if the composer reports it may skip, is the body skipped via R().
            if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                float size = 24;
                Modifier sizeModifier = c_2.o(i1.o_2.e, size);
                composer.X(-1165102441);
                Object remembered = composer.L();
                // The callback is created once and stored in the composition, so later
                // recompositions reuse the same instance instead of allocating a new one.
                if (remembered == w0.k.a) {
                    remembered = new SwitchLambda(27);
                    composer.i0(remembered);
                }
                // Closes the group opened by X just above; every X call must be matched here on
                // both branches of the remembered check.
                composer.p(false);
                b8.a_2.b(sizeModifier, (Function1) remembered, composer, 54);
            } else {
                composer.R();
            }
        } else {
            Composer composer2 = (Composer) obj3;
            if ((((Number) obj2).intValue() & 3) != 2 || !composer2.B()) {
                float size2 = 24;
                Modifier sizeModifier2 = c_2.o(i1.o_2.e, size2);
                composer2.X(1622252383);
                Object remembered2 = composer2.L();
                if (remembered2 == w0.k.a) {
                    remembered2 = new SwitchLambda(26);
                    composer2.i0(remembered2);
                }
                composer2.p(false);
                b8.a_2.b(sizeModifier2, (Function1) remembered2, composer2, 54);
            } else {
                composer2.R();
            }
        }
        return Unit.INSTANCE;
    }
}
