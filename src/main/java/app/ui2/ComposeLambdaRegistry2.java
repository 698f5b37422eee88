package app.ui2;

/**
 * Composable lambdas built once; the keys must stay stable so remembered state survives.
 */
public abstract class ComposeLambdaRegistry2 {
    public static final e1.f_2 lambdaA;
    public static final e1.f_2 lambdaB;
    public static final e1.f_2 lambdaC;

    static {
        ButtonContents buttonContents = ButtonContents.DoneButtonWithColor;
        lambdaA = new e1.f_2(428670474, buttonContents, false);
        ButtonContents buttonContents2 = ButtonContents.CancelScreenTimeButton;
        lambdaB = new e1.f_2(-2064160952, buttonContents2, false);
        ParentalScreenContent parentalScreenContent = ParentalScreenContent.parentPinDeleteIcon;
        lambdaC = new e1.f_2(1631622089, parentalScreenContent, false);
    }
}
