package app.settings.account;

import db.d0_2;

import sb.a_2;
import sb.c_2;

import w0.v0_2;

/**
 * Menu action: kinds 0 and 1 choose a sort order; any other kind passes the string "schedule". In
 * every case the menu is collapsed.
 */
public final class FavoritesFilterAction implements a_2 {

    public final int kind;

    public final c_2 onSelect;

    public final v0_2 expandedState;

    public FavoritesFilterAction(int kind, c_2 onSelect, v0_2 expandedState) {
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
                this.expandedState.setValue(Boolean.FALSE);
                break;
            case 1:
                SortOrder sortOrder2 = SortOrder.LATEST;
                this.onSelect.invoke(sortOrder2);
                this.expandedState.setValue(Boolean.FALSE);
                break;
            default:
                // In the default branch the menu is collapsed before onSelect runs, the opposite
                // order from the sort branches.
                this.expandedState.setValue(Boolean.FALSE);
                this.onSelect.invoke("schedule");
                break;
        }
        return d0_2.a;
    }
}
