/*
 * Toggles playback from the cast bar. When the captured flag is true it logs a bar_pause event
 * with an empty parameter map and then pauses through the manager. Otherwise it starts playback
 * with the source tag "bar".
 */
package app.cast2;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class BarPauseAction implements Function0 {
    /**
     * The flag is fixed at construction, so the branch follows this snapshot rather than the
     * manager's state at the moment of the call.
     */
    public final boolean playing;
    public final CastSessionManager2 manager;

    public BarPauseAction(boolean playing, CastSessionManager2 manager) {
        this.playing = playing;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        boolean playing = this.playing;
        CastSessionManager2 manager = this.manager;
        if (playing) {
            manager.logEvent("bar_pause", MapsKt.emptyMap());
            manager.pause();
        } else {
            manager.play("bar");
        }
        return Unit.INSTANCE;
    }
}
