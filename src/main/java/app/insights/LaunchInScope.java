/*
 * Launches a share-to-stories coroutine when invoked with no arguments, for example from a click
 * handler. The constructor stores the scope, context, graphics layer, label, content function and
 * result callback. The variant chooses the target: 0 shares to Instagram and any other value
 * shares to Facebook. The Job that launch returns is discarded, so only the captured scope can
 * cancel the work.
 */
package app.insights;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchInScope implements Function0 {
    public final int variant;
    public final Context context;
    public final androidx.compose.ui.graphics.layer.GraphicsLayer capture;
    public final String label;
    public final Function2 content;
    public final Function1 callback;
    public final CoroutineScope scope;

    public LaunchInScope(CoroutineScope coroutineScope, Context context, androidx.compose.ui.graphics.layer.GraphicsLayer capture, String str, Function2 function2, Function1 callback, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.context = context;
        this.capture = capture;
        this.label = str;
        this.content = function2;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects Instagram; 1 or any other int falls through to Facebook.
        switch (this.variant) {
            case 0:
                // EmptyCoroutineContext adds nothing to the scope's own context, and
                // CoroutineStart.DEFAULT schedules the block at once. The block passed to launch
                // is the return value of shareToInstagramStories.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ShareStoriesJobKt.shareToInstagramStories(this.context, this.capture, this.label, this.content, this.callback));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ShareStoriesJobKt.shareToFacebookStories(this.context, this.capture, this.label, this.content, this.callback));
                return Unit.INSTANCE;
        }
    }
}
