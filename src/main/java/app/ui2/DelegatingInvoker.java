/*
 * Stores the arguments of one of two ScreenTimeUi2 composables so the call can be run again. The
 * constructor that is used sets kind, and invoke switches on it. The constructor taking a label
 * and a Function2 slot sets kind 0, which calls limitRow. The constructor taking a FocusRequester
 * sets kind 1, which calls minutesField. The content field holds the Function2 or the
 * FocusRequester, so the cast in invoke is only valid while kind matches the constructor that set
 * it.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

public final class DelegatingInvoker implements Function2 {
    public final int kind;
    public final int value;
    public final Function1 onValueChange;
    public final Object content;
    public final String label;
    public final int changedFlags;
    public final int defaultFlags;

    public DelegatingInvoker(String str, int i, Function1 function1, Function2 function2, int i2, int i3) {
        this.kind = 0;
        this.label = str;
        this.value = i;
        this.onValueChange = function1;
        this.content = function2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    public DelegatingInvoker(int i, Function1 function1, FocusRequester focus, String str, int i2, int i3) {
        this.kind = 1;
        this.value = i;
        this.onValueChange = function1;
        this.content = focus;
        this.label = str;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function2 function2 = (Function2) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.changedFlags;
                // The integer Compose passes is unboxed and ignored. changedFlags | 1 sets the
                // forced-run bit so limitRow runs instead of skipping on the flags saved at
                // creation.
                ScreenTimeUi2.limitRow(this.label, this.value, this.onValueChange, function2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.defaultFlags);
                break;
            // Every kind other than 0 goes to minutesField. Only the FocusRequester constructor
            // sets such a kind, so content can be cast to FocusRequester here.
            default:
                FocusRequester focus = (FocusRequester) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.changedFlags;
                ScreenTimeUi2.minutesField(this.value, this.onValueChange, focus, this.label, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
