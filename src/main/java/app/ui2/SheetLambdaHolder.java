package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Shared ComposableLambda instances for the profile delete and cancel buttons and the screen time
 * grant title.
 */
public abstract class SheetLambdaHolder {
    public static final ComposableLambda deleteProfileLambda = new ComposableLambda(68725080, app.ui2.ButtonContents.DeleteProfileButton, false);
    public static final ComposableLambda cancelProfileLambda = new ComposableLambda(-1700746534, app.ui2.ButtonContents.CancelProfileButton, false);
    public static final ComposableLambda screenTimeGrantLambda = new ComposableLambda(-1814201569, app.ui2.ParentalScreenContent.screenTimeGrantTitle, false);
}
