/*
 * Runs one of two relay-session steps on the manager, picked by constructor. Variant 0 forwards
 * the reason to onRelayEvent. Variant 1 logs the end and clears relayConnection and relaySession.
 * It then records the reason as lastRelayReason and calls refresh.
 */
package app.cast2;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RelaySessionEndAction implements Function0 {
    public final int variant;
    public final String reason;
    public final CastSessionManager2 manager;

    public RelaySessionEndAction(String reason, CastSessionManager2 manager) {
        this.variant = 1;
        this.reason = reason;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.manager.onRelayEvent(this.reason);
                break;
            default: {
                String reason = this.reason;
                Log.i("GartaniaCast", "relay session ended (" + reason + ")");
                CastSessionManager2 manager = this.manager;
                // The connection state, reason and session are all updated before refresh, so
                // refresh sees the relay as gone.
                manager.relayConnection.setValue(null);
                manager.lastRelayReason = reason;
                manager.relaySession = null;
                manager.refresh();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public RelaySessionEndAction(CastSessionManager2 manager, String reason) {
        this.variant = 0;
        this.manager = manager;
        this.reason = reason;
    }
}
