/*
 * Draws the continue button tagged parent.pin.continue. It reads the entered value and the valid
 * flag from shared state to decide whether the button is enabled. A PinSetupAction is remembered
 * as the click handler so the same object survives recompositions. The label is a remembered
 * composable lambda built from ActionButtonContent with the captured enabled flag.
 */
package app.ui2;

import androidx.compose.ui.platform.TestTagKt;
import app.data.PrefsStore;
import app.onboarding.PinSetupAction;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PinContinueLambda implements Function2 {
    public final MutableState pinState;
    public final PrefsStore navigator;
    public final Function0 onContinue;
    public final MutableState pinValue;
    public final MutableState pinValid;
    public final MutableState pinError;
    public final long timeoutMillis;
    public final MutableState retryState;
    public final boolean enabled;

    public PinContinueLambda(MutableState pinState, PrefsStore navigator, Function0 onContinue, MutableState pinValue, MutableState pinValid, MutableState pinError, long timeoutMillis, MutableState retryState, boolean enabled) {
        this.pinState = pinState;
        this.navigator = navigator;
        this.onContinue = onContinue;
        this.pinValue = pinValue;
        this.pinValid = pinValid;
        this.pinError = pinError;
        this.timeoutMillis = timeoutMillis;
        this.retryState = retryState;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the two low mask bits equal 2 and the composer allows skipping, the whole body is
        // skipped and the earlier output is kept.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The button is enabled once four digits are entered and the pin is not yet marked valid.
            boolean canContinue = ((String) this.pinValue.getValue()).length() == 4 && !((Boolean) this.pinValid.getValue()).booleanValue();
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "parent.pin.continue");
            composer.startReplaceGroup(-1125256775);
            MutableState mutableState = this.pinState;
            PrefsStore navigator = this.navigator;
            Function0 function0 = this.onContinue;
            // Only pinState, navigator and onContinue key the remembered action. A change to
            // pinValue, pinValid, pinError, timeoutMillis or retryState alone keeps the
            // PinSetupAction built earlier, with its original references.
            boolean changed = composer.changed(mutableState) | composer.changedInstance(navigator) | composer.changed(function0);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                PinSetupAction pinGateAction = new PinSetupAction(navigator, function0, this.pinValue, this.pinValid, this.pinError, this.timeoutMillis, mutableState, this.retryState);
                composer.updateRememberedValue(pinGateAction);
                remembered = pinGateAction;
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // canContinue sets the button's enabled state, while the enabled field only reaches
            // the label content. For example, a value of 1234 with pinValid false enables the
            // button, but 123 does not.
            material.Buttons.button(onClick, modifier, canContinue, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1989225462, true, new ActionButtonContent(0, this.enabled), composer, 54), composer, 805306416, 504);
        }
        return Unit.INSTANCE;
    }
}
