/*
 * Handles a result made of two Booleans: the chosen checked value and a skip-confirmation flag. It
 * stores the checked value, saves the skip preference when asked, clears dialogState and records
 * the video in pendingVideoState. All three kinds run exactly the same steps.
 */
package app.settings.account;

import kotlin.Unit;

import app.data.PrefsStore;
import app.data.Video;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class FavoritesStateUpdater implements Function2 {

    public final int kind;

    public final PrefsStore prefsStore;

    public final Video video;

    public final MutableState checkedState;

    public final MutableState dialogState;

    public final MutableState pendingVideoState;

    public FavoritesStateUpdater(PrefsStore prefsStore, Video video, MutableState checkedState, MutableState dialogState, MutableState pendingVideoState, int kind) {
        this.kind = kind;
        this.prefsStore = prefsStore;
        this.video = video;
        this.checkedState = checkedState;
        this.dialogState = dialogState;
        this.pendingVideoState = pendingVideoState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // obj is the new checked value and obj2 is the skip-confirmation flag; both must
                // be Boolean or the casts throw ClassCastException.
                boolean checked = ((Boolean) obj).booleanValue();
                boolean skipConfirm = ((Boolean) obj2).booleanValue();
                this.checkedState.setValue(Boolean.valueOf(checked));
                // Only a true flag writes the preference; false writes nothing.
                if (skipConfirm) {
                    this.prefsStore.setSkipBlockConfirm();
                }
                this.dialogState.setValue(null);
                // pendingVideoState is set last, after checkedState, so a reader of the pending
                // video sees the updated checked value. FavoritesLoadTask is one such reader: it
                // reads checkedState and clears pendingVideoState.
                this.pendingVideoState.setValue(this.video);
                break;
            }
            case 1: {
                boolean checked = ((Boolean) obj).booleanValue();
                boolean skipConfirm = ((Boolean) obj2).booleanValue();
                this.checkedState.setValue(Boolean.valueOf(checked));
                if (skipConfirm) {
                    this.prefsStore.setSkipBlockConfirm();
                }
                this.dialogState.setValue(null);
                this.pendingVideoState.setValue(this.video);
                break;
            }
            default: {
                boolean checked = ((Boolean) obj).booleanValue();
                boolean skipConfirm = ((Boolean) obj2).booleanValue();
                this.checkedState.setValue(Boolean.valueOf(checked));
                if (skipConfirm) {
                    this.prefsStore.setSkipBlockConfirm();
                }
                this.dialogState.setValue(null);
                this.pendingVideoState.setValue(this.video);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
