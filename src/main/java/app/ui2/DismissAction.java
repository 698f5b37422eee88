package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both kinds do the same thing: clear focus, then hide the controller if there is one. The order
 * keeps focus from being restored after the hide.
 */
public final class DismissAction implements Function0 {
    public final n1.o_2 focus;
    public final i2.u2_2 controller;
    public final int kind;

    public DismissAction(n1.o_2 focus, i2.u2_2 controller, int i) {
        this.kind = i;
        this.focus = focus;
        this.controller = controller;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                n1.o_2.b(this.focus);
                i2.u2_2 controller = this.controller;
                // The controller may be null, and then only the focus is cleared.
                if (controller != null) {
                    ((i2.p1_2) controller).b();
                }
                return Unit.INSTANCE;
            default:
                n1.o_2.b(this.focus);
                i2.u2_2 controller2 = this.controller;
                if (controller2 != null) {
                    ((i2.p1_2) controller2).b();
                }
                return Unit.INSTANCE;
        }
    }
}
