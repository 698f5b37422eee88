/*
 * Renders a selectable chip for variant 0, a subscription choice row for variant 1, or a gradient
 * avatar card for any other variant, each as a Function2 of a Composer and an Integer that returns
 * Unit. subject and extra are untyped so that one class can hold either a text and action or a
 * video and modifier, and each branch casts them back.
 */
package app.ui;

import app.data.Video;
import app.ui2.SubscriptionUi;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int variant;
    /**
     * Holds a String for variants 0 and 1 or a Video otherwise. extra holds the matching Function0
     * or Modifier.
     */
    public final Object subject;
    public final boolean flag;
    public final Object extra;
    public final int changed;

    /**
     * The caller picks the variant. A value other than 0 or 1 sends the String to the Video cast
     * in invoke.
     */
    public TextActionLambda(String text, boolean flag, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.subject = text;
        this.flag = flag;
        this.extra = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                String text = (String) this.subject;
                Function0 action = (Function0) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Flags start from changed with bit 0 set, so 4 becomes 5. Every branch returns
                // directly instead of breaking.
                ScreenComponents.SelectableChip(text, this.flag, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.subject;
                Function0 action = (Function0) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SubscriptionUi.choiceRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), text, action, composer, this.flag);
                return Unit.INSTANCE;
            }
            default: {
                Video video = (Video) this.subject;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenComponents.GradientAvatarCard(video, modifier, this.flag, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    public TextActionLambda(Video video, Modifier modifier, boolean flag, int changed) {
        this.variant = 2;
        this.subject = video;
        this.extra = modifier;
        this.flag = flag;
        this.changed = changed;
    }
}
