/*
 * Captures one thumbnail call so it can be replayed later, as a Function2 of a Composer and an
 * Integer that returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes three strings, a modifier, a content scale and an alpha to VideoCardComposables.VideoThumbnail.
 */
public final class LabelStateLambda implements Function2 {
    public final String first;
    public final String second;
    public final String third;
    public final Modifier modifier;
    public final androidx.compose.ui.layout.ContentScale style;
    public final float size;
    /**
     * invoke sets bit 0 of changed to form the flags word. mask is passed through untouched as the
     * final argument.
     */
    public final int changed;
    public final int mask;

    public LabelStateLambda(String first, String second, String third, Modifier modifier, androidx.compose.ui.layout.ContentScale style, float size, int changed, int mask) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.style = style;
        this.size = size;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The call goes through the VideoCardComposables.INSTANCE singleton. With changed 4, flags
        // start from 4 | 1 = 5. The Integer argument is only type-checked.
        VideoCardComposables.INSTANCE.VideoThumbnail(this.first, this.second, this.third, this.modifier, this.style, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
