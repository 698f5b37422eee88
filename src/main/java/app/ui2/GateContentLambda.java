/*
 * Function of a composer and a changed mask that calls ParentPinGate.ShowPinGate again with the
 * prefs store, event tracker, link string and two callbacks captured at construction.
 */
package app.ui2;

import app.data.EventTracker;
import app.data.PrefsStore;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GateContentLambda implements Function2 {
    public final int kind;
    /**
     * Named navigator but typed PrefsStore. It is handed to ShowPinGate as the first argument and
     * is not read here.
     */
    public final PrefsStore navigator;
    public final EventTracker gate;
    public final String link;
    public final Function1 onClick;
    public final Function0 onDone;

    public GateContentLambda(PrefsStore navigator, EventTracker gate, String link, Function1 onClick, Function0 onDone, int changed, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.gate = gate;
        this.link = link;
        this.onClick = onClick;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        // Both branches make the same call with the same fixed mask of 385, so kind does not
        // change what is drawn, and any kind value behaves the same.
        switch (this.kind) {
            case 0:
                i = 385;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The caller's changed value is unboxed and dropped; only the constant reaches
                // updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(i);
                ParentPinGate.ShowPinGate(this.navigator, this.gate, this.link, this.onClick, this.onDone, composer, changed);
                return Unit.INSTANCE;
            default:
                i = 385;
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(i);
                ParentPinGate.ShowPinGate(this.navigator, this.gate, this.link, this.onClick, this.onDone, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
