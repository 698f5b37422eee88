package app.search;

import app.home.HomeComposables;
import app.player.NowPlayingBarKt;

import db.Function;
import db.Unit;

import e1.f_2;

import sb.Function0;
import sb.Function2;

import w0.Composer;

/**
 * Pairs a float with either content or a click handler, chosen by mode, and the cast in each case
 * must match what was stored.
 */
public final class FloatAction implements Function2 {
    public final Function action;
    public final float value;
    public final int mode;

    /**
     * The third int is ignored.
     */
    public FloatAction(float value, Function action, int i, int mode) {
        this.mode = mode;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                f_2 content = (f_2) action;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Mode 0 expects action to be content and uses flags 49; the default expects a
                // Function0 and uses flags 7.
                int contentFlags = w0.b_2.G(49);
                HomeComposables.FloatContent(value, content, composer, contentFlags);
                break;
            default:
                Function0 onClick = (Function0) action;
                Composer badgeComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                int badgeFlags = w0.b_2.G(7);
                NowPlayingBarKt.MiniPlayerBadge(value, onClick, badgeComposer, badgeFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
