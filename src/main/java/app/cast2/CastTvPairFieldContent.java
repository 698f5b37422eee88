/*
 * Composable bodies that draw one of two string resources as a Material 3 Text with default
 * styling. Variant 0 uses cast_tv_pair_field and variant 1 uses cast_tv_pair_name_field. Two
 * static instances cover both variants, so callers share them instead of allocating.
 */
package app.cast2;

import androidx.compose.runtime.Composer;

import com.synerel.bombom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lowered.Material3Lowered;
import androidx.compose.ui.res.StringResources_androidKt;

public final class CastTvPairFieldContent implements Function2 {
    /**
     * The ComposableLambda wrappers in CastTvPairNameLabels wrap these two instances.
     */
    public static final CastTvPairFieldContent fieldLabel = new CastTvPairFieldContent(0);
    public static final CastTvPairFieldContent nameFieldLabel = new CastTvPairFieldContent(1);
    public final int variant;

    public CastTvPairFieldContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Drawing is skipped when the low two bits of the changed argument equal 2 and the
                // composer reports that it may skip. Otherwise the string is read again and drawn.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.cast_tv_pair_field, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Material3Lowered.Text(StringResources_androidKt.stringResource(R.string.cast_tv_pair_name_field, composer, 0), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
