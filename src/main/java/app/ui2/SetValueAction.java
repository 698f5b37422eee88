package app.ui2;

import app.billing.PaywallPlan;
import db.d0_2;
import w0.v0_2;

/**
 * Writes the plan id into the state; both kinds currently do the same thing.
 */
public final class SetValueAction implements sb.a_2 {
    public SetValueAction(PaywallPlan paywallPlan, v0_2 mutableState, int i) {
        this.kind = i;
        this.source = paywallPlan;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        d0_2 unit = d0_2.a;
        v0_2 mutableState = this.state;
        PaywallPlan paywallPlan = this.source;
        switch (i) {
            case 0:
                mutableState.setValue(paywallPlan.planId);
                return unit;
            default:
                mutableState.setValue(paywallPlan.planId);
                return unit;
        }
    }

    public final int kind;
    public final v0_2 state;
    public final PaywallPlan source;
}
