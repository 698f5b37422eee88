/*
 * No-argument callback bound to MainActivity: kind 0 recreates the activity and any other kind
 * clears deepLinkState to null. GartaniaAppContent caches both kinds as callbacks.
 */
package app.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MainActivityAction implements Function0 {
    public final int kind;
    public final com.synerel.bombom.MainActivity activity;
    public MainActivityAction(final com.synerel.bombom.MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                activity.recreate();
                break;
            default:
                activity.deepLinkState.setValue(null);
                break;

        }
        return Unit.INSTANCE;
    }
}
