/*
 * Undoes the player's window setup when a Compose DisposableEffect is disposed. dispose detaches
 * the lifecycle observer and clears PlaybackFlags.recoveryLocked. It calls show on the insets
 * controller, sets the light appearance of both bars to restoreAppearance and clears a window
 * flag. Last, it restores the original orientation unless the activity is only changing
 * configuration.
 */
package app.player;

import android.app.Activity;
import android.view.Window;
import androidx.lifecycle.LifecycleOwner;
import app.data.PlaybackFlags;
import androidx.compose.runtime.DisposableEffectResult;

public final class ExitAction implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final PlayerLifecycleObserver observer;
    public final Window window;
    public final Activity activity;
    public final int originalOrientation;
    public final androidx.core.view.WindowInsetsControllerCompat insetsController;
    public final boolean restoreAppearance;

    @Override
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
        PlaybackFlags.recoveryLocked = false;
        androidx.core.view.WindowInsetsControllerCompat insetsController = this.insetsController;
        boolean restoreAppearance = this.restoreAppearance;
        // Each nullable member is checked before use, so a missing insets controller or window
        // skips only its own steps and the rest still run.
        if (insetsController != null) {
            insetsController.show(7);
        }
        if (insetsController != null) {
            insetsController.setAppearanceLightStatusBars(restoreAppearance);
        }
        if (insetsController != null) {
            insetsController.setAppearanceLightNavigationBars(restoreAppearance);
        }
        Window window = this.window;
        if (window != null) {
            window.clearFlags(128);
        }
        Activity activity = this.activity;
        // When isChangingConfigurations is true the activity is about to be recreated, so the
        // orientation is left alone. A null activity still goes on to restoreOrientation.
        if (activity != null && activity.isChangingConfigurations()) {
            return;
        }
        NowPlayingBarKt.restoreOrientation(this.activity, this.originalOrientation);
    }

    public ExitAction(LifecycleOwner owner, PlayerLifecycleObserver observer, Window window, Activity activity, int i, androidx.core.view.WindowInsetsControllerCompat insetsController, boolean bl) {
        this.owner = owner;
        this.observer = observer;
        this.window = window;
        this.activity = activity;
        this.originalOrientation = i;
        this.insetsController = insetsController;
        this.restoreAppearance = bl;
    }
}
