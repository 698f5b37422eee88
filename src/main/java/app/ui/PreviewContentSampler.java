/*
 * A composable body with two modes, each fixed in one shared instance. Both modes pass
 * Modifier.Companion and 24 to c_2.o, remember a SwitchLambda, and hand both to b8.a_2.b with
 * flags 54. Mode 0 remembers SwitchLambda(26), and any other mode remembers SwitchLambda(27) under
 * a different group key.
 */
package app.ui;

import androidx.compose.foundation.layout.c_2;
import app.lambda.SwitchLambda;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class PreviewContentSampler implements Function2 {
    public static final PreviewContentSampler firstInstance = new PreviewContentSampler(0);
    public static final PreviewContentSampler secondInstance = new PreviewContentSampler(1);
    public final /* synthetic */ int mode;

    public /* synthetic */ PreviewContentSampler(int i) {
        this.mode = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Object obj3 = obj;
        if (i != 0) {
            Composer composer = (Composer) obj;
            // The body is skipped only when the low two bits of the changed flags equal 2 and the
            // composer reports skipping. For example, flags 2 while skipping jumps to
            // skipToGroupEnd, while flags 3 redraws.
            if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                float size = 24;
                Modifier sizeModifier = c_2.o(Modifier.Companion, size);
                // rememberedValue returns Empty on the first composition only, so the SwitchLambda
                // is created once and reused afterwards. The replace group around it gives that
                // remembered slot its own key.
                composer.startReplaceGroup(-1165102441);
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new SwitchLambda(27);
                    composer.updateRememberedValue(remembered);
                }
                composer.endReplaceGroup();
                b8.a_2.b(sizeModifier, (Function1) remembered, composer, 54);
            } else {
                composer.skipToGroupEnd();
            }
        } else {
            Composer composer2 = (Composer) obj3;
            if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                float size2 = 24;
                Modifier sizeModifier2 = c_2.o(Modifier.Companion, size2);
                composer2.startReplaceGroup(1622252383);
                Object remembered2 = composer2.rememberedValue();
                if (remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new SwitchLambda(26);
                    composer2.updateRememberedValue(remembered2);
                }
                composer2.endReplaceGroup();
                b8.a_2.b(sizeModifier2, (Function1) remembered2, composer2, 54);
            } else {
                composer2.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
