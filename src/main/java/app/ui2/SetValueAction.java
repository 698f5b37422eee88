/*
 * On invoke copies the captured plan's product id into a MutableState; kind 0 and every other kind
 * do the same.
 */
package app.ui2;

import app.billing.PaywallPlan;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {
    public SetValueAction(PaywallPlan paywallPlan, MutableState mutableState, int i) {
        this.kind = i;
        this.source = paywallPlan;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        PaywallPlan paywallPlan = this.source;
        switch (i) {
            case 0:
                // getProductId is read when invoked, not when constructed, so the state gets the
                // id the plan reports at that moment.
                mutableState.setValue(paywallPlan.getProductId());
                return unit;
            default:
                mutableState.setValue(paywallPlan.getProductId());
                return unit;
        }
    }

    public final int kind;
    public final MutableState state;
    public final PaywallPlan source;
}
