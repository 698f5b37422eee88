package app.account;

/**
 * Holds composable lambdas for auth content, built once when the class loads.
 */
public abstract class AuthPrimaryContents {
    public static final e1.f_2 header;
    public static final e1.f_2 title;
    public static final e1.f_2 submit;

    static {
        AccountFieldContent accountFieldContent = AccountFieldContent.header;
        int n = -248335033;
        // Each lambda gets a fixed integer key that must stay stable, with the content object it
        // renders.
        e1.f_2 composableLambda = new e1.f_2(n, accountFieldContent, false);
        header = composableLambda;
        accountFieldContent = AccountFieldContent.title;
        n = -690095398;
        composableLambda = new e1.f_2(n, accountFieldContent, false);
        title = composableLambda;
        AuthButtonContent authButtonContent = AuthButtonContent.submit;
        int n2 = -1624266811;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        submit = composableLambda;
    }
}
