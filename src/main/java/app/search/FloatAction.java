/*
 * Composable-call wrapper that pairs a float with one function and chooses the composable by mode.
 * Mode 0 renders HomeComposables.FloatContent with the function as its content. Any other mode
 * renders NowPlayingBarKt.MiniPlayerBadge with the function as a click callback.
 */
package app.search;

import app.home.HomeComposables;
import app.player.NowPlayingBarKt;

import kotlin.Function;
import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatAction implements Function2 {
    /**
     * Typed only as Function because the mode decides its role. A mode that does not match the
     * stored function gives a ClassCastException on invoke.
     */
    public final Function action;
    public final float value;
    public final int mode;

    public FloatAction(float value, Function action, int i, int mode) {
        this.mode = mode;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                ComposableLambda content = (ComposableLambda) action;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Each branch uses its own fixed constant, 49 or 7, for the flags; the Integer
                // argument is only checked for type and null.
                int contentFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                HomeComposables.FloatContent(value, content, composer, contentFlags);
                break;
            default:
                Function0 onClick = (Function0) action;
                Composer badgeComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                int badgeFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                NowPlayingBarKt.MiniPlayerBadge(value, onClick, badgeComposer, badgeFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
