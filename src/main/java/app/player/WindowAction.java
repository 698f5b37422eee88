/*
 * Adapts one of two dialog calls into the two-argument Composer form that Compose uses for a
 * restartable group. The constructor that runs fixes mode. The first stores a video id and an
 * error callback that takes one argument, for VideoWindowDialog.show. The second stores two
 * callbacks that take no arguments, for ControlsWindowDialog.show. argument and handler hold
 * values of different types in each mode, so invoke casts them according to mode.
 */
package app.player;

import android.view.Window;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;

public final class WindowAction implements Function2 {
    public final int mode;
    public final boolean visible;
    public final Window window;
    public final Function0 onDismiss;
    public final Object argument;
    public final Function handler;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    // In mode 0, argument holds the video id and handler holds the Function1.
                    String videoId = (String) this.argument;
                    Function1 onError = (Function1) this.handler;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    VideoWindowDialog.show(this.visible, videoId, this.window, this.onDismiss, onError, composer, changed);
                    break;
                }
            default:
                {
                    Function0 onConfirm = (Function0) this.argument;
                    Function0 onCancel = (Function0) this.handler;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(27649);
                    ControlsWindowDialog.show(this.visible, this.window, this.onDismiss, onConfirm, onCancel, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor always sets mode to 0, whatever the trailing int holds.
     */
    public WindowAction(boolean includeCaptions, String videoId, Window dialogWindow, Function0 stopPlayback, Function1 error, int i) {
        this.mode = 0;
        this.visible = includeCaptions;
        this.argument = videoId;
        this.window = dialogWindow;
        this.onDismiss = stopPlayback;
        this.handler = error;
    }

    /**
     * This constructor sets mode to 1 and puts the confirm and cancel callbacks into argument and
     * handler, in that order.
     */
    public WindowAction(boolean handleVolume, Window dialogWindow, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, int i) {
        this.mode = 1;
        this.visible = handleVolume;
        this.window = dialogWindow;
        this.onDismiss = onDismiss;
        this.argument = onConfirm;
        this.handler = onCancel;
    }
}
