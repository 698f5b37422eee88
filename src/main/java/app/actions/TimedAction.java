/*
 * Wraps a no-argument action and runs it once per call, with the behaviour around the call chosen
 * by an index fixed at construction. Indices 8 and 9 first store the current
 * SystemClock.elapsedRealtime reading in the shared static PushPromptGate.lastTimestamp. Index 10
 * returns Boolean.TRUE instead of Unit, and every other index only runs the action and returns
 * Unit.
 */
package app.actions;

import android.os.SystemClock;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.util.PushPromptGate;

public final class TimedAction implements Function0 {
    public final int openTimeIndex;
    /**
     * Whatever this action returns is discarded, and invoke hands back its own Unit or TRUE.
     */
    public final Function0 $onLeftClick;

    public TimedAction(Function0 action, int openTimeIndex) {
        this.openTimeIndex = openTimeIndex;
        this.$onLeftClick = action;
    }

    @Override
    public final Object invoke() {
        Object unit;
        switch (this.openTimeIndex) {
            case 0:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 5:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 7:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 8:
                // Record when the action ran before invoking it.
                PushPromptGate.lastTimestamp = SystemClock.elapsedRealtime();
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 9:
                PushPromptGate.lastTimestamp = SystemClock.elapsedRealtime();
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
            case 10:
                this.$onLeftClick.invoke();
                // Only index 10 yields a Boolean; every other index yields Unit, so a caller that
                // casts the result to Boolean needs an instance built with 10.
                unit = Boolean.TRUE;
                return unit;
            default:
                this.$onLeftClick.invoke();
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
