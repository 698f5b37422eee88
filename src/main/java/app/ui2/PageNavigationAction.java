/*
 * Writes a content filter level to PrefsStore when invoked. Kind 0 saves the current value of the
 * shared int state, and any other kind sets both the state and the stored level to 5.
 */
package app.ui2;

import app.data.PrefsStore;
import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;

public final class PageNavigationAction implements Function0 {
    public final int kind;
    public PageNavigationAction(PrefsStore prefsStore, MutableIntState intState, int i) {
        this.kind = i;
        this.repo = prefsStore;
        this.navigator = intState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableIntState intState = this.navigator;
        PrefsStore prefsStore = this.repo;
        switch (i) {
            case 0:
                // The state is read at invoke time, so the saved level is whatever it holds then,
                // e.g. 3 if the UI last set it to 3.
                int g = intState.getIntValue();
                prefsStore.setContentFilterLevel(g);
                return unit;
            default:
                intState.setIntValue(5);
                prefsStore.setContentFilterLevel(5);
                return unit;
        }
    }

    public final PrefsStore repo;
    public final MutableIntState navigator;
}
