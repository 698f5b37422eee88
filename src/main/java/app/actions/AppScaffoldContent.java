/*
 * Captures every argument of MainScreenKt.showContent at construction and replays them when
 * invoked as a Function2 with a Composer, so showContent can be called again later with the same
 * inputs. Only the Composer comes from the call; every other argument, including the base change
 * flags, is fixed per instance.
 */
package app.actions;

import app.data.ProgressState;

import com.synerel.bombom.GartaniaApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function3;

public final class AppScaffoldContent implements Function2 {
    public final GartaniaApplication application;

    public final NavHostController navigator;

    public final Function2 topBar;

    public final Function2 bottomBar;

    public final Function3 contentWrapper;

    public final Function0 onDismiss;

    public final ProgressState appState;

    public final Function1 onLaunch;

    public final boolean showBanner;

    public final Function0 onBack;

    public final int flags;

    /**
     * The sixth parameter, function0, is kept as onDismiss; the fields are filled in the order
     * showContent takes them, so swapping two same-typed arguments here would swap them in the
     * showContent call.
     */
    public AppScaffoldContent(final GartaniaApplication application, final NavHostController navigator, final Function2 topBar, final Function2 bottomBar, final Function3 contentWrapper, final Function0 function0, final ProgressState appState, final Function1 onLaunch, final boolean showBanner, final Function0 onBack, final int flags) {
        this.application = application;
        this.navigator = navigator;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.contentWrapper = contentWrapper;
        this.onDismiss = function0;
        this.appState = appState;
        this.onLaunch = onLaunch;
        this.showBanner = showBanner;
        this.onBack = onBack;
        this.flags = flags;
    }

    /**
     * o must be the Composer; o2 is unboxed but its value is not passed on, so the flags given to
     * showContent come only from the stored flags.
     */
    @Override public final Object invoke(final Object o, final Object o2) {
        ((Integer) o2).intValue();
        // flags | 0x1 sets bit 0 before updateChangedFlags; for example flags 6 becomes 7, and 7
        // stays 7.
        MainScreenKt.showContent(this.application, this.navigator, this.topBar, this.bottomBar, this.contentWrapper, this.onDismiss, this.appState, this.onLaunch, this.showBanner, this.onBack, (Composer)o,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
