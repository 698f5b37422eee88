package app.account;

import androidx.compose.runtime.Composer;

import app.ui2.TextFieldRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable content lambda rendering a text field row; variant 0 picks one composable, any other
 * value picks TextFieldRow.
 */
public final class AuthScreenEffect implements Function2 {
    // selects which composable invoke() renders
    public final int variant;
    public final String text;
    public final Function1 onChange;

    public AuthScreenEffect(String string, Function1 function1, int n2, int n3) {
        this.variant = n3;
        this.text = string;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.variant;
        Composer composer = (Composer) object;
        switch (n) {
            default: {
                int n2 = RecomposeScopeImplKt.updateChangedFlags(49);
                TextFieldRowKt.TextFieldRow(this.text, this.onChange, composer, n2);
                break;
            }
            case 0: {
                int n2 = RecomposeScopeImplKt.updateChangedFlags(49);
                io.sentry.config.a_2.e(this.text, this.onChange, composer, n2);
            }
        }
        return Unit.INSTANCE;
    }
}
