/*
 * A no-argument action that stores one element of a list into a Compose MutableState. The element
 * is looked up when the action is invoked, not at construction, so it reflects whatever the list
 * holds at that moment.
 */
package app.insights;

import java.util.ArrayList;

import app.data.WeeklyReportSummary;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {
    public final int variant;
    public final int index;
    public final ArrayList items;
    public final MutableState state;

    public SetValueAction(ArrayList arrayList, int i, MutableState mutableState, int i2) {
        this.variant = i2;
        this.items = arrayList;
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the variant has no effect on the result.
        switch (this.variant) {
            case 0:
                // get throws IndexOutOfBoundsException when index is outside the list, and the
                // cast fails if the element is not a WeeklyReportSummary.
                this.state.setValue((WeeklyReportSummary) this.items.get(this.index));
                return Unit.INSTANCE;
            default:
                this.state.setValue((WeeklyReportSummary) this.items.get(this.index));
                return Unit.INSTANCE;
        }
    }
}
