package app.ui2;

/**
 * Holds two composable lambdas built once at class load; the numbers are fixed group keys and must
 * not change between builds.
 */
public abstract class ComposeLambdaHolder {
    public static final e1.f_2 enabledLambda;
    public static final e1.f_2 disabledLambda;

    static {
        ButtonContents buttonContents = ButtonContents.FeedbackContactInvalidText;
        enabledLambda = new e1.f_2(1784991716, buttonContents, false);
        ButtonContents buttonContents2 = ButtonContents.FeedbackSendErrorText;
        disabledLambda = new e1.f_2(869714573, buttonContents2, false);
    }
}
