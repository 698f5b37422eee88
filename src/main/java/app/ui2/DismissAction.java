/*
 * Clears focus and hides the software keyboard when invoked, for use as a dismiss callback.
 * clearFocus(false) does not force focus away from a component that declines to give it up. The
 * keyboard controller may be null, and then only focus is cleared. Kind 0 and every other kind
 * take exactly the same steps.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class DismissAction implements Function0 {
    public final FocusManager focus;
    public final SoftwareKeyboardController controller;
    public final int kind;

    public DismissAction(FocusManager focus, SoftwareKeyboardController controller, int i) {
        this.kind = i;
        this.focus = focus;
        this.controller = controller;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.focus.clearFocus(false);
                SoftwareKeyboardController controller = this.controller;
                // The controller is read into a local before the null check, so hide is called on
                // the same reference that was tested.
                if (controller != null) {
                    controller.hide();
                }
                return Unit.INSTANCE;
            default:
                this.focus.clearFocus(false);
                SoftwareKeyboardController controller2 = this.controller;
                if (controller2 != null) {
                    controller2.hide();
                }
                return Unit.INSTANCE;
        }
    }
}
