/*
 * Creates three shared ComposableLambda instances at class load: lambdaA wraps
 * ButtonContents.DoneButtonWithColor, lambdaB wraps ButtonContents.CancelScreenTimeButton and
 * lambdaC wraps ParentalScreenContent.parentPinDeleteIcon. Each is untracked and has its own group
 * key, so reusing them avoids rebuilding the wrappers on each composition.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaRegistry2 {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;

    static {
        ButtonContents buttonContents = ButtonContents.DoneButtonWithColor;
        lambdaA = ComposableLambdaKt.composableLambdaInstance(428670474, false, buttonContents);
        ButtonContents buttonContents2 = ButtonContents.CancelScreenTimeButton;
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-2064160952, false, buttonContents2);
        ParentalScreenContent parentalScreenContent = ParentalScreenContent.parentPinDeleteIcon;
        lambdaC = ComposableLambdaKt.composableLambdaInstance(1631622089, false, parentalScreenContent);
    }
}
