/*
 * Dismisses a prompt by setting the shared boolean state to false, then logs an analytics event
 * through the captured tracker. The event name and properties depend on kind.
 */
package app.ui2;

import app.data.EventTracker;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class GateDismissAction implements Function0 {
    public final int kind;
    public final EventTracker gate;
    public final MutableState dismissedState;

    public GateDismissAction(EventTracker gate, MutableState dismissedState, int kind) {
        this.kind = kind;
        this.gate = gate;
        this.dismissedState = dismissedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dismissedState.setValue(Boolean.FALSE);
                // The event goes out after the state change.
                this.gate.trackEvent("founding_link_prompt_dismissed", MapsKt.emptyMap());
                break;
            // Kind 1 logs cinema_mode_unlock_denied with a single surface property.
            case 1:
                this.dismissedState.setValue(Boolean.FALSE);
                this.gate.trackEvent("cinema_mode_unlock_denied", MapsKt.mapOf(new Pair("surface", "shield")));
                break;
            // Any other kind logs youtube_account_gate with two properties: source set to wall,
            // and authorized set to the string false rather than a boolean.
            default:
                this.dismissedState.setValue(Boolean.FALSE);
                this.gate.trackEvent("youtube_account_gate",
                        MapsKt.mapOf(new Pair("source", "wall"), new Pair("authorized", "false")));
                break;
        }
        return Unit.INSTANCE;
    }
}
