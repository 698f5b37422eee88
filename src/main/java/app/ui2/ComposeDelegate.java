/*
 * Stores the arguments of one BlockShowsKt.levelSlider call so Compose can call it again later as
 * a two-argument function. invoke takes the Composer, unboxes the incoming flags integer without
 * using it, and forwards the stored level, color, callbacks, label id and default flags.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeDelegate implements Function2 {
    public final int level;
    public final long color;
    public final Function1 onChange;
    public final Function0 onFinish;
    public final Integer labelId;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeDelegate(int i, long j, Function1 function1, Function0 function0, Integer num, int i2, int i3) {
        this.level = i;
        this.color = j;
        this.onChange = function1;
        this.onFinish = function0;
        this.labelId = num;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into the saved flags sets the lowest bit, which updateChangedFlags keeps as a
        // forced-run marker, so levelSlider runs its body again instead of skipping on the flags
        // saved from the first call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BlockShowsKt.levelSlider(this.level, this.color, this.onChange, this.onFinish, this.labelId, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
