/*
 * Builds either a click handler or a visibility test for the cast bar, chosen by variant. Variants
 * 0 and 1 log bar_sheet_open with an empty map and set the shared state to true. Any other variant
 * only reads state and returns a Boolean instead of Unit.
 */
package app.cast2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;



public final class CastBarState implements Function0 {
    public final int variant;
    public final CastSessionManager2 manager;
    public final MutableState state;

    public CastBarState(CastSessionManager2 manager, MutableState state, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                java.util.Map empty = MapsKt.emptyMap();
                this.manager.logEvent("bar_sheet_open", empty);
                Boolean open = Boolean.TRUE;
                state.setValue(open);
                break;
            }
            case 1: {
                java.util.Map empty = MapsKt.emptyMap();
                this.manager.logEvent("bar_sheet_open", empty);
                Boolean open = Boolean.TRUE;
                state.setValue(open);
                break;
            }
            default: {
                CastSessionManager2 manager;
                boolean visible;
                // The checks run left to right and stop at the first false one, so sheetVisible
                // and isBlocked are read only while state is true. For example, state true, sheet
                // hidden and not blocked gives true, while state false gives false at once.
                if ((Boolean) state.getValue() && !(Boolean) (manager = this.manager).uiState.sheetVisible.getValue() && !manager.isBlocked()) {
                    visible = true;
                } else {
                    visible = false;
                }
                return visible;
            }
        }
        return Unit.INSTANCE;
    }
}
