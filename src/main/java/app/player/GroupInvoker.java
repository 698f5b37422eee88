package app.player;

import db.Unit;
import sb.Function0;
import sb.Function2;
import w0.Composer;

/**
 * Composable wrapper that forwards its captured arguments to AnyActionButton.
 */
public final class GroupInvoker implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final i1.r_2 modifier;
    public final float size;
    public final e1.f_2 content;

    public GroupInvoker(boolean enabled, Function0 onClick, i1.r_2 modifier, float size, e1.f_2 content, int flags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the change mask Integer; getClass only makes a null fail fast.
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        // Fixed changed flags are passed through G, so the caller's mask is ignored.
        int i = w0.b_2.G(24577);
        VideoPlayerKt.AnyActionButton(this.enabled, this.onClick, this.modifier, this.size, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
