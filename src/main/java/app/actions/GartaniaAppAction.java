/*
 * Serves as a two-argument callback that takes a Compose Composer and an integer it ignores. It
 * re-renders the app root through MainScreenKt.renderAppRoot with the stored application, action
 * and changed flags, then returns Unit. The constructor's last argument picks a variant, but all
 * four switch branches run the same code.
 */
package app.actions;

import com.synerel.bombom.GartaniaApplication;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class GartaniaAppAction implements Function2 {
    public final int variant;
    public final GartaniaApplication application;
    public final Function0 action;
    /**
     * Changed flags are captured at construction, and invoke ORs in 1 before passing them on, so a
     * stored 6 reaches updateChangedFlags as 7.
     */
    public final int changedFlags;

    public GartaniaAppAction(GartaniaApplication gartaniaApplication, Function0 action, int flags, int index) {
        this.variant = index;
        this.application = gartaniaApplication;
        this.action = action;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Throws ClassCastException if the first argument is not a Composer, and the second must
        // be an Integer for the unboxing that follows.
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Every variant re-renders the same root.
        switch (this.variant) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainScreenKt.renderAppRoot(this.application, this.action, composer, updatedFlags);
                break;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainScreenKt.renderAppRoot(this.application, this.action, composer, updatedFlags);
                break;
            }
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainScreenKt.renderAppRoot(this.application, this.action, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainScreenKt.renderAppRoot(this.application, this.action, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
