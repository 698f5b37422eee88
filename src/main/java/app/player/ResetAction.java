/*
 * Compose disposal hook. In mode 0 it clears EmbedBridge.eventLogger when the effect is disposed,
 * and any other mode does nothing on dispose.
 */
package app.player;

import androidx.compose.runtime.DisposableEffectResult;

public final class ResetAction implements DisposableEffectResult {
    public final int mode;

    private final void noop() {}

    private final void skip() {}

    private final void idle() {}

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                EmbedBridge.eventLogger = null;
                return;
            default:
                return;
        }
    }

    public ResetAction(int i) {
        this.mode = i;
    }
}
