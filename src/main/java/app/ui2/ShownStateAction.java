/*
 * Sets a shared visibility state and logs the matching event through ParentPinGate.trackForgotPin,
 * using the captured tracker and link.
 */
package app.ui2;

import app.data.EventTracker;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ShownStateAction implements Function0 {
    public final int kind;
    public final MutableState visibleState;
    public final EventTracker gate;
    /**
     * Forwarded unchanged as the second argument of every trackForgotPin call.
     */
    public final String link;

    public ShownStateAction(MutableState visibleState, EventTracker gate, String link, int kind) {
        this.kind = kind;
        this.visibleState = visibleState;
        this.gate = gate;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.TRUE);
                ParentPinGate.trackForgotPin(this.gate, this.link, "shown");
                break;
            // Any kind other than 0 hides the state and records cancel; only kind 0 shows it and
            // records shown.
            default:
                this.visibleState.setValue(Boolean.FALSE);
                ParentPinGate.trackForgotPin(this.gate, this.link, "cancel");
                break;
        }
        return Unit.INSTANCE;
    }
}
