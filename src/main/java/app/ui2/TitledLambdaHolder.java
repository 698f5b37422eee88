package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Shared ComposableLambda instances for the pin recovery and screen lock buttons, titles and
 * messages.
 */
public abstract class TitledLambdaHolder {
    public static final ComposableLambda forgotPinLambda = new ComposableLambda(1768098831, app.ui2.ButtonContents.ForgotParentPinButton, false);
    public static final ComposableLambda cancelRecoveryLambda = new ComposableLambda(1247962548, app.ui2.ButtonContents.CancelRecoveryButton, false);
    public static final ComposableLambda setScreenLockLambda = new ComposableLambda(319793390, app.ui2.ButtonContents.SetScreenLockButton, false);
    public static final ComposableLambda cancelScreenLockLambda = new ComposableLambda(-1816089812, app.ui2.ButtonContents.CancelScreenLockButton, false);
    public static final ComposableLambda recoveryTitleLambda = new ComposableLambda(750638151, app.ui2.ParentalScreenContent.parentPinRecoveryTitle, false);
    public static final ComposableLambda recoveryMessageLambda = new ComposableLambda(1830180198, app.ui2.ParentalScreenContent.parentPinRecoveryMessage, false);
}
