package app.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds composable lambdas for auth content, built once when the class loads.
 */
public abstract class AuthPrimaryContents {
    public static final ComposableLambda header;
    public static final ComposableLambda title;
    public static final ComposableLambda submit;

    static {
        AccountFieldContent accountFieldContent = AccountFieldContent.PASSWORD_HINT;
        int n = -248335033;
        // Each lambda gets a fixed integer key that must stay stable, with the content object it
        // renders.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(n, false, accountFieldContent);
        header = composableLambda;
        accountFieldContent = AccountFieldContent.PASSWORD_LABEL;
        n = -690095398;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n, false, accountFieldContent);
        title = composableLambda;
        AuthButtonContent authButtonContent = AuthButtonContent.FORGOT_PASSWORD;
        int n2 = -1624266811;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        submit = composableLambda;
    }
}
