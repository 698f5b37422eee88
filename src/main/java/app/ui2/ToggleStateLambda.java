/*
 * Draws one of two buttons, selected by kind. Both are enabled only while the shared visible state
 * is false, and both run a ResetStateAction over the two captured states when clicked. Kind 0
 * builds that action with 5 as its third argument and shows ComposeLambdaRegistry.lambdaChip; any
 * other kind uses 6 and lambdaFooter. Each branch has its own replace group key, so the two
 * remembered actions sit in separate slots.
 */
package app.ui2;

import app.search.ResetStateAction;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleStateLambda implements Function2 {
    public final int kind;
    public final MutableState visibleState;
    public final MutableState onOpen;
    public final MutableState onClose;

    public ToggleStateLambda(MutableState visibleState, MutableState onOpen, MutableState onClose, int kind) {
        this.kind = kind;
        this.visibleState = visibleState;
        this.onOpen = onOpen;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (this.kind != 0) {
            Composer composer = (Composer) composerArg;
            // When the two low mask bits equal 2 and the composer can skip, the earlier output is
            // kept and nothing below runs.
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Reading visibleState here subscribes this scope, so setting it to true disables
                // the button on the next recomposition.
                boolean enabled = !((Boolean) this.visibleState.getValue()).booleanValue();
                composer.startReplaceGroup(896338420);
                // Remembered with no keys, so the action is built on the first composition only.
                // Swapping the MutableState objects this lambda holds does not reach an action
                // that already exists.
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = new ResetStateAction(this.onOpen, this.onClose, 6);
                    composer.updateRememberedValue(remembered);
                }
                Function0 function0 = (Function0) remembered;
                composer.endReplaceGroup();
                material.Buttons.button(function0, null, enabled, null, null, null, ComposeLambdaRegistry.lambdaFooter, composer, 805306374, 506);
            }
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            boolean enabled2 = !((Boolean) this.visibleState.getValue()).booleanValue();
            composer2.startReplaceGroup(896247046);
            Object remembered2 = composer2.rememberedValue();
            if (remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new ResetStateAction(this.onOpen, this.onClose, 5);
                composer2.updateRememberedValue(remembered2);
            }
            Function0 function02 = (Function0) remembered2;
            composer2.endReplaceGroup();
            material.Buttons.button(function02, null, enabled2, null, null, null, ComposeLambdaRegistry.lambdaChip, composer2, 805306374, 506);
        }
        return Unit.INSTANCE;
    }
}
