/*
 * Creates two shared ComposableLambda instances at class load, both untracked: enabledLambda wraps
 * ButtonContents.FeedbackContactInvalidText and disabledLambda wraps
 * ButtonContents.FeedbackSendErrorText.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambda enabledLambda;
    public static final ComposableLambda disabledLambda;

    static {
        ButtonContents buttonContents = ButtonContents.FeedbackContactInvalidText;
        enabledLambda = ComposableLambdaKt.composableLambdaInstance(1784991716, false, buttonContents);
        ButtonContents buttonContents2 = ButtonContents.FeedbackSendErrorText;
        disabledLambda = ComposableLambdaKt.composableLambdaInstance(869714573, false, buttonContents2);
    }
}
