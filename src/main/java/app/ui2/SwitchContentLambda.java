/*
 * Replays one of two composable calls with a captured flag and one extra object. Variant 0 casts
 * content to Function1 and calls ScreenTimeUi2.behaviorChoices; any other variant casts it to
 * Modifier and calls NowPlayingBarKt.ToggleableContainer.
 */
package app.ui2;

import app.player.NowPlayingBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    /**
     * Its type must match the variant given to the constructor, since nothing checks it before the
     * cast.
     */
    public final Object content;

    public SwitchContentLambda(boolean enabled, Object content, int unused, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0: {
                Function1 content = (Function1) this.content;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                // The changed flags are fixed constants rather than values taken from the call
                // site: 1 for the schedule branch and 55 for the container branch.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreenTimeUi2.behaviorChoices(this.enabled, content, composer, changedFlags);
                break;
            }
            default: {
                Modifier content = (Modifier) this.content;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
                NowPlayingBarKt.ToggleableContainer(this.enabled, content, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
