/*
 * Replays either the PIN confirmation dialog or a paywall plan option, using arguments stored at
 * construction. The first constructor takes the variant from its caller and feeds
 * PinConfirmDialog. The second fixes variant 4, which falls to the paywall branch of invoke.
 * target and callback are untyped fields that each branch casts back.
 */
package app.ui2;

import app.billing.PaywallPlan;
import app.data.PrefsStore;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRetryWrapper implements Function2 {
    public final int variant;
    public final Object target;
    public final int first;
    public final Function0 action;
    public final Object callback;
    public final boolean flag;
    public final int second;
    public final int third;

    /**
     * variant must be 0 to 3 here, because any other value reaches the default branch, which casts
     * target to PaywallPlan. Of the ints, second becomes the changed flags and third is passed
     * last.
     */
    public ComposeRetryWrapper(PrefsStore target, int first, Function0 action, Function0 callback, boolean flag, int second, int third, int variant) {
        this.variant = variant;
        this.target = target;
        this.first = first;
        this.action = action;
        this.callback = callback;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    /**
     * Here third, not second, becomes the changed flags, and second is passed right after first.
     * callback holds an Integer, not a function.
     */
    public ComposeRetryWrapper(PaywallPlan target, int first, int second, Integer callback, boolean flag, Function0 action, int third) {
        this.variant = 4;
        this.target = target;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flag = flag;
        this.action = action;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3: {
                PrefsStore prefs = (PrefsStore) this.target;
                Function0 callback = (Function0) this.callback;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                // Bit 0 is set so the replayed dialog call is treated as forced.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.second | 1);
                PinConfirmDialogKt.PinConfirmDialog(prefs, this.first, this.action, callback, this.flag, composer, changedFlags, this.third);
                break;
            }
            default: {
                PaywallPlan target = (PaywallPlan) this.target;
                Integer callback = (Integer) this.callback;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.third | 1);
                PaywallPlanOptionKt.PaywallPlanOption(target, this.first, this.second, callback, this.flag, this.action, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
