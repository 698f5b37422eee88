/*
 * A composable content lambda that, when Compose invokes it with a Composer and change flags,
 * renders NowPlayingBarKt.MiniControlButton with the captured threshold, videoId, onStart,
 * modifier and content.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class AdPlaybackCallback implements Function2 {
    public final float threshold;
    public final String videoId;
    public final Function0 onStart;
    public final Modifier player;
    /**
     * Stored as a ComposableLambda and cast to Function3 when passed as the button's content; a
     * lambda that does not implement Function3 throws ClassCastException there.
     */
    public final ComposableLambda adState;

    public AdPlaybackCallback(float f, String str, Function0 function0, Modifier modifier, ComposableLambda composableLambda, int i) {
        this.threshold = f;
        this.videoId = str;
        this.onStart = function0;
        this.player = modifier;
        this.adState = composableLambda;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // MiniControlButton gets updateChangedFlags(24577) and a default mask of 0 rather than the
        // flags Compose passed in.
        NowPlayingBarKt.MiniControlButton(this.threshold, this.videoId, this.onStart, this.player, (kotlin.jvm.functions.Function3) this.adState, composer, RecomposeScopeImplKt.updateChangedFlags(24577), 0);
        return Unit.INSTANCE;
    }
}
