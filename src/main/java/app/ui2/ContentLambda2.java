package app.ui2;

import app.player.PlayerLambdas;

/**
 * Each instance renders one of eight fixed slot contents, chosen by index, passing the stored
 * content callback through to the same renderer.
 */
public final class ContentLambda2 implements sb.e_2 {
    public final int index;
    public final sb.a_2 content;

    public ContentLambda2(sb.a_2 content, int index) {
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int index = this.index;
        db.d0_2 unit = db.d0_2.a;
        // Index 0 to 6 pick a specific label lambda; any other index, including negatives, falls
        // through to the fifth button label.
        switch (index) {
            case 0: {
                w0.n_2 composer = (w0.n_2) composerValue;
                // When the low two bits of the changed flags equal 2 and the composer reports it
                // can skip, nothing is emitted and only the skip call runs.
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    e1.f_2 lambda = ComposeLambdaRegistry.lambdaYoutubeGate;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 1: {
                w0.n_2 composer = (w0.n_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    // Only this case attaches a modifier tagged "parent.pin.cancel", so the mask
                    // 805306416 and 508 differ from the other cases to account for the supplied
                    // modifier argument.
                    i1.r_2 modifier = androidx.compose.ui.platform.a_2.a(i1.o_2.e, "parent.pin.cancel");
                    e1.f_2 lambda = SingleLambdaHolder.lambdaRoot;
                    t0.i5_2.g(this.content, modifier, false, null, null, null, lambda, composer, 805306416, 508);
                }
                return unit;
            }
            case 2: {
                w0.n_2 composer = (w0.n_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    e1.f_2 lambda = TitledLambdaHolder.buttonText;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 3: {
                w0.n_2 composer = (w0.n_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    c0.p1_2 holder = t0.d0_2.a;
                    // The value is resolved from the composer's current local before the call, so
                    // it follows the ambient source on each recomposition.
                    t0.c0_2 resolved = t0.d0_2.d(((t0.a1_2) composer.k(t0.c1_2.a)).q, composer);
                    e1.f_2 lambda = ComposeLambdaCache.buttonText;
                    // The mask 494 differs from 510 because the fifth argument is supplied here
                    // instead of defaulted.
                    t0.i5_2.g(this.content, null, false, null, resolved, null, lambda, composer, 805306368, 494);
                }
                return unit;
            }
            case 4: {
                w0.n_2 composer = (w0.n_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    e1.f_2 lambda = PlayerLambdas.firstButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 5: {
                w0.n_2 composer = (w0.n_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    e1.f_2 lambda = PlayerLambdas.secondButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 6: {
                w0.n_2 composer = (w0.n_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    e1.f_2 lambda = PlayerLambdas.fourthButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            // Indexes 7 and above share this branch with any unexpected value.
            default: {
                w0.n_2 composer = (w0.n_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
                    com.synerel.bombom.R();
                } else {
                    e1.f_2 lambda = PlayerLambdas.fifthButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
        }
    }
}
