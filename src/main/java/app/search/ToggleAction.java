/*
 * Composable-call wrapper that renders one ProfileComposablesKt.ProfileItem. It passes the stored
 * settings, profile, count, two boolean flags and callback unchanged, with the fixed flag constant
 * 1.
 */
package app.search;

import app.data.PrefsStore;
import app.data.ProfileModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleAction implements Function2 {
    public final PrefsStore settings;
    /**
     * Holds a single ProfileModel, not a collection.
     */
    public final ProfileModel items;
    public final int count;
    public final boolean enabled;
    public final boolean overridden;
    public final Function0 action;

    /**
     * The trailing int is not stored.
     */
    public ToggleAction(PrefsStore settings, ProfileModel items, int count, boolean enabled, boolean overridden, Function0 action, int i) {
        this.settings = settings;
        this.items = items;
        this.count = count;
        this.enabled = enabled;
        this.overridden = overridden;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfileComposablesKt.ProfileItem(settings, items, count, enabled, overridden, action, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
