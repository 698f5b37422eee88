/*
 * Renders a loading shimmer with nested content for variant 0 or a filter chip with a text for
 * variant 1, from a stored long, action, boolean and changed word. The render is exposed as a
 * Function2 of a Composer and an Integer that returns Unit. Each constructor fixes its variant, so
 * the payload cast in invoke always matches the constructor used.
 */
package app.ui;

import app.ui2.BlockShowsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Payload holds text for variant 1 or ComposableLambda content for variant 0, and invoke casts it to match.
 */
public final class ToggleLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final long value;
    public final Function0 action;
    public final Object payload;
    /**
     * Unlike several sibling wrappers, this class keeps changed, which feeds the flags word in
     * invoke.
     */
    public final int changed;
    public final boolean flag;

    public ToggleLambda(String text, boolean flag, long value, Function0 action, int changed) {
        this.variant = 1;
        this.payload = text;
        this.flag = flag;
        this.value = value;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object payload = this.payload;
        switch (variant) {
            case 0: {
                ComposableLambda content = (ComposableLambda) payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The content is passed on as a Function2. Flags are changed with bit 0 set, so 4
                // becomes 5.
                VideoCardComposables.drawLoadingShimmer(this.value, this.action, this.flag, (kotlin.jvm.functions.Function2) content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
            default: {
                String text = (String) payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The chip call takes text first and the long value after flag, an order distinct
                // from the shimmer call.
                BlockShowsKt.filterChip(text, this.flag, this.value, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ToggleLambda(long value, Function0 action, boolean flag, ComposableLambda content, int changed) {
        this.variant = 0;
        this.value = value;
        this.action = action;
        this.flag = flag;
        this.payload = content;
        this.changed = changed;
    }
}
