/*
 * Wraps one of six composable calls behind a single function of a Composer and an Integer, chosen
 * by a variant number fixed when the object is built. Four constructors fill the same flag, value
 * and payload fields. One fixes variant 3, one fixes variant 5 with an entitlement payload, and
 * two take the variant from the caller. invoke switches on the variant, casts the payload to the
 * type that branch needs, and returns Unit after the single call.
 */
package app.ui;

import app.common.Helpers;
import app.data.EntitlementResponse;
import app.ui2.DropdownComponentsKt;
import app.ui2.SubscriptionUi;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntArgLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    public final boolean flag;
    public final int value;
    /**
     * Holds a Function0 for variants 0 to 4 and an EntitlementResponse for variant 5, so the cast in
     * invoke depends on the variant.
     */
    public final Object payload;

    /**
     * Fixes variant 3, so invoke routes to Helpers.pillRow. The changed argument is not stored.
     */
    public IntArgLambda(int value, boolean flag, Function0 action, int changed) {
        this.variant = 3;
        this.value = value;
        this.flag = flag;
        this.payload = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                // This call also receives flag as its last argument. The Integer changedArg is
                // unboxed but its value is not used.
                Function0 action = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variants 0, 1, 2 and 4 pass value with bit 1 set through updateChangedFlags, whereas
                // variants 3 and 5 pass updateChangedFlags(1) and leave value as a plain argument.
                ErrorViewKt.RetryButton(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), action, composer, this.flag);
                break;
            }
            case 1: {
                Function0 action = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                VideoCardComposables.drawHighlightedAction(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), action, composer, this.flag);
                break;
            }
            case 2: {
                Function0 action = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                VideoCardComposables.drawMutedAction(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), action, composer, this.flag);
                break;
            }
            case 3: {
                Function0 action = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Unlike variants 0 to 2, value is passed here as the first ordinary argument and
                // flags as the second.
                Helpers.pillRow(this.value, flags, action, composer, this.flag);
                break;
            }
            case 4: {
                Function0 action = (Function0) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SubscriptionUi.noSubscriptionContent(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), action, composer, this.flag);
                break;
            }
            default: {
                // Reached for variant 5 and also for any variant above 5 or below 0. A Function0
                // payload from the other constructors would fail this cast.
                EntitlementResponse entitlement = (EntitlementResponse) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // PricingSection takes flag first and flags last, an argument order unlike the
                // other branches.
                DropdownComponentsKt.PricingSection(this.flag, this.value, entitlement, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes variant 5 with an EntitlementResponse payload. changed is not stored.
     */
    public IntArgLambda(boolean flag, int value, EntitlementResponse entitlement, int changed) {
        this.variant = 5;
        this.flag = flag;
        this.value = value;
        this.payload = entitlement;
    }

    /**
     * Takes variant from the caller, which should be 0 to 4 so that the Function0 payload matches the
     * cast in invoke.
     */
    public IntArgLambda(Function0 action, boolean flag, int value, int variant) {
        this.variant = variant;
        this.payload = action;
        this.flag = flag;
        this.value = value;
    }

    /**
     * Takes the same inputs in a different parameter order. A variant of 5 or higher here would
     * send a Function0 to the entitlement cast in invoke.
     */
    public IntArgLambda(boolean flag, Function0 action, int value, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.payload = action;
        this.value = value;
    }
}
