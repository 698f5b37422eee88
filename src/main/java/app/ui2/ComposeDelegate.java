package app.ui2;

import db.Unit;
import sb.Function0;
import sb.Function1;
import sb.Function2;

/**
 * Restart lambda that recomposes levelSlider with the captured arguments.
 */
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

    @Override // sb.Function2
    public final Object invoke(Object obj, Object obj2) {
        w0.n_2 composer = (w0.n_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced so the restart always recomposes.
        int updateChangedFlags = w0.b_2.updateChangedFlags(this.changedFlags | 1);
        BlockShowsKt.levelSlider(this.level, this.color, this.onChange, this.onFinish, this.labelId, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
