package app.settings.account;

import db.d0_2;

import app.data.PrefsStore;
import app.data.Video;

import w0.v0_2;

import sb.e_2;

/**
 * Handles the confirm dialog result: stores the checked value, closes the dialog, and marks the
 * video as pending.
 */
public final class FavoritesStateUpdater implements e_2 {

    public final int kind;

    public final PrefsStore prefsStore;

    public final Video video;

    public final v0_2 checkedState;

    public final v0_2 dialogState;

    public final v0_2 pendingVideoState;

    public FavoritesStateUpdater(PrefsStore prefsStore, Video video, v0_2 checkedState, v0_2 dialogState, v0_2 pendingVideoState, int kind) {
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
                boolean checked = ((Boolean) obj).booleanValue();
                boolean skipConfirm = ((Boolean) obj2).booleanValue();
                this.checkedState.setValue(Boolean.valueOf(checked));
                // When skipConfirm is true the preference is saved so later toggles skip the
                // confirmation.
                if (skipConfirm) {
                    this.prefsStore.setSkipBlockConfirm();
                }
                // The dialog is closed before the video is set pending; all kinds do the same in
                // the same order.
                this.dialogState.setValue(null);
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
        return d0_2.a;
    }
}
