/*
 * A composable lambda that, when Compose invokes it, renders NowPlayingBarKt.windDownScreen again
 * with the captured preferences, flag, callbacks and change flags.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.data.PrefsStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdRetryInvoker implements Function2 {
    /**
     * Change flags captured from the original call and reused on every invocation.
     */
    public final int flags;
    public final PrefsStore scope;
    public final boolean autoPlay;
    public final Function0 onSuccess;
    public final Function2 onRetry;
    public final Function0 onFailure;

    public AdRetryInvoker(PrefsStore prefsStore, boolean z, Function0 function0, Function2 function2, Function0 function02, int i) {
        this.scope = prefsStore;
        this.autoPlay = z;
        this.onSuccess = function0;
        this.onRetry = function2;
        this.onFailure = function02;
        this.flags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags are ORed with 1 and run through updateChangedFlags. The Integer
        // argument from Compose does not feed into this call.
        NowPlayingBarKt.windDownScreen(this.scope, this.autoPlay, this.onSuccess, this.onRetry, this.onFailure, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
