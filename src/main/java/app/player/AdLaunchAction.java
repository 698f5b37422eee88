/*
 * A no-argument callback that starts an ActivityDelayedAction in a coroutine scope the first time
 * it is invoked. A Compose MutableState Boolean shared with the caller serves as the once-guard.
 */
package app.player;

import android.app.Activity;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.session.ActivityDelayedAction;

public final class AdLaunchAction implements Function0 {
    public final Activity activity;
    public final CoroutineScope scope;
    public final MutableState launched;
    public final int requestCode;
    public final Function0 block;

    /**
     * The launched state belongs to the caller; setting it back to false there lets the next
     * invoke launch again.
     */
    public AdLaunchAction(CoroutineScope coroutineScope, MutableState mutableState, int i, Function0 function0, Activity activity) {
        this.scope = coroutineScope;
        this.launched = mutableState;
        this.requestCode = i;
        this.block = function0;
        this.activity = activity;
    }

    public final Object invoke() {
        // Launches the delayed action only once
        if (!((Boolean) this.launched.getValue()).booleanValue()) {
            // The flag is set before launch, so any call made after this point finds it already
            // true.
            this.launched.setValue(Boolean.TRUE);
            // The default context and start are passed, so only the block argument is supplied.
            BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityDelayedAction(this.requestCode, this.block, this.activity));
        }
        // Returns Unit to satisfy Function0 whether or not it launched.
        return Unit.INSTANCE;
    }
}
