/*
 * Supplies the content of one of eight buttons, chosen by the index given at construction. Each
 * branch skips when Compose reports no change. Otherwise it calls t0.i5_2.g with the stored
 * content function first and a shared composable label lambda from one of several holder classes.
 * The branches differ in that lambda and, for indices 1 and 3, in one extra argument. The same
 * instance always takes the same branch, because index is final.
 */
package app.ui2;

import app.player.PlayerLambdas;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    /**
     * Values 0 to 6 map to specific labels; any other value, negative ones included, takes the
     * default branch with PlayerLambdas.fifthButtonLabel.
     */
    public final int index;
    /**
     * It is not called here; every branch hands it on as the first argument.
     */
    public final Function0 content;

    public ContentLambda2(Function0 content, int index) {
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerValue;
                // When the low two bits equal 2 and getSkipping is true, no input changed and the
                // group may be skipped. Every case repeats this check before drawing.
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda lambda = ComposeLambdaRegistry.lambdaYoutubeGate;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only this case supplies a Modifier, derived from Modifier.Companion and the
                    // string "parent.pin.cancel", and uses SingleLambdaHolder.lambdaRoot; its
                    // trailing ints also differ from the other cases.
                    Modifier modifier = androidx.compose.ui.platform.a_2.a(Modifier.Companion, "parent.pin.cancel");
                    ComposableLambda lambda = SingleLambdaHolder.lambdaRoot;
                    t0.i5_2.g(this.content, modifier, false, null, null, null, lambda, composer, 805306416, 508);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda lambda = TitledLambdaHolder.buttonText;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.material3.ButtonDefaults holder = t0.d0_2.a;
                    // Colours are resolved at composition time. The ColorScheme is read from the
                    // composer through consume, a colour from it is passed to t0.d0_2.d, and the
                    // result fills the fifth argument, which no other case fills.
                    androidx.compose.material3.ButtonColors resolved = t0.d0_2.d(t0.T0Kt.getQ((androidx.compose.material3.ColorScheme) composer.consume(t0.c1_2.a)), composer);
                    ComposableLambda lambda = ComposeLambdaCache.buttonText;
                    t0.i5_2.g(this.content, null, false, null, resolved, null, lambda, composer, 805306368, 494);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 4, 5 and 6 and the default use the PlayerLambdas first, second, fourth
                    // and fifth labels, in that order; no branch uses a third label.
                    ComposableLambda lambda = PlayerLambdas.firstButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda lambda = PlayerLambdas.secondButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda lambda = PlayerLambdas.fourthButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda lambda = PlayerLambdas.fifthButtonLabel;
                    t0.i5_2.g(this.content, null, false, null, null, null, lambda, composer, 805306368, 510);
                }
                return unit;
            }
        }
    }
}
