/*
 * Function of a composer and a changed mask that calls YoutubeAccountUtils.showYoutubeAccountSheet
 * again with the tracker, title, two callbacks and enabled flag captured at construction, so
 * Compose can rerun the sheet with only a composer.
 */
package app.ui2;

import app.data.EventTracker;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountGateLambda implements Function2 {
    public final EventTracker gate;
    public final String title;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final boolean isEnabled;
    public final int flags;
    public final int flags2;

    public AccountGateLambda(EventTracker gate, String title, Function0 onConfirm, Function0 onCancel, boolean isEnabled, int flags, int flags2) {
        this.gate = gate;
        this.title = title;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.isEnabled = isEnabled;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming mask is unboxed and dropped. The mask passed on is rebuilt from the
        // captured flags with its lowest bit set, while flags2 goes through unchanged as the
        // trailing argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        YoutubeAccountUtils.showYoutubeAccountSheet(this.gate, this.title, this.onConfirm, this.onCancel, this.isEnabled, composer, changed, this.flags2);
        return Unit.INSTANCE;
    }
}
