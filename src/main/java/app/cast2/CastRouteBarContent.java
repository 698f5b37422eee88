/*
 * Restart lambda that re-invokes the CastRouteBar composable with the manager, progress, playing,
 * expanded, volume, enabled and modifier captured at construction. invoke builds the changed mask
 * from a fixed constant through updateChangedFlags rather than from a constructor argument. It
 * also ignores its own second argument.
 */
package app.cast2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class CastRouteBarContent implements Function2 {
    public final CastSessionManager2 manager;
    public final float progress;
    public final boolean playing;
    public final boolean expanded;
    public final float volume;
    public final boolean enabled;
    public final Modifier modifier;

    public CastRouteBarContent(CastSessionManager2 manager, float progress, boolean playing, boolean expanded, float volume, boolean enabled, Modifier modifier, int changed) {
        this.manager = manager;
        this.progress = progress;
        this.playing = playing;
        this.expanded = expanded;
        this.volume = volume;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = RecomposeScopeImplKt.updateChangedFlags(1573297);
        CastSheetKt.CastRouteBar(manager, progress, playing, expanded, this.volume, enabled, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
