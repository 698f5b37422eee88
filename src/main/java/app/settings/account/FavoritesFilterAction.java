/*
 * Click handler for a sort menu. It reports the chosen option through onSelect and closes the menu
 * by writing false into expandedState.
 */
package app.settings.account;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class FavoritesFilterAction implements Function0 {

    public final int kind;

    public final Function1 onSelect;

    public final MutableState expandedState;

    public FavoritesFilterAction(int kind, Function1 onSelect, MutableState expandedState) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SortOrder sortOrder = SortOrder.MOST_VIEWED;
                this.onSelect.invoke(sortOrder);
                // The choice is reported before the menu collapses, so onSelect runs while
                // expandedState still holds its earlier value.
                this.expandedState.setValue(Boolean.FALSE);
                break;
            case 1:
                SortOrder sortOrder2 = SortOrder.LATEST;
                this.onSelect.invoke(sortOrder2);
                this.expandedState.setValue(Boolean.FALSE);
                break;
            default:
                // Here the menu collapses first and onSelect receives the String "schedule", so
                // whatever onSelect is must accept values other than SortOrder.
                this.expandedState.setValue(Boolean.FALSE);
                this.onSelect.invoke("schedule");
                break;
        }
        return Unit.INSTANCE;
    }
}
