/*
 * A no-argument function that runs two stored actions in order, first then second, and returns
 * Unit. Every variant value takes the same steps.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairActionLambda implements Function0 {
    // Selects which variant this lambda runs.
    public final int variant;
    public final Function0 first;
    public final Function0 second;

    public PairActionLambda(Function0 first, Function0 second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // If first throws, second does not run. Neither action's result is used.
                this.first.invoke();
                this.second.invoke();
                break;
            default:
                this.first.invoke();
                this.second.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
