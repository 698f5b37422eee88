/*
 * Adapts a call to VideoPlayerKt.AnyActionButton into the two-argument form that Compose uses for
 * a restartable group: the Composer and a changed-flags Integer. The captured button arguments
 * pass through unchanged. The incoming Integer only has to be non-null, because the flags passed
 * on come from updateChangedFlags applied to a fixed constant.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class GroupInvoker implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float size;
    public final ComposableLambda content;

    public GroupInvoker(boolean enabled, Function0 onClick, Modifier modifier, float size, ComposableLambda content, int flags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(24577);
        VideoPlayerKt.AnyActionButton(this.enabled, this.onClick, this.modifier, this.size, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
