package app.ui2;

/**
 * Cached composable lambdas built once at class load; each number is a fixed group key paired with
 * its content.
 */
public abstract class ComposeLambdaCache {
    public static final e1.f_2 lambdaA;
    public static final e1.f_2 lambdaB;
    public static final e1.f_2 lambdaC;
    public static final e1.f_2 lambdaD;
    public static final e1.f_2 lambdaE;

    static {
        ParentalScreenContent parentalScreenContent = ParentalScreenContent.emptyContent;
        lambdaA = new e1.f_2(1374382718, parentalScreenContent, false);
        ButtonContents buttonContents = ButtonContents.CancelFeedbackButton;
        lambdaB = new e1.f_2(-1169144353, buttonContents, false);
        ParentalScreenContent parentalScreenContent2 = ParentalScreenContent.screenTimeGrantTitle;
        lambdaC = new e1.f_2(1397583610, parentalScreenContent2, false);
        ButtonContents buttonContents2 = ButtonContents.ScreenTimeGrantAddButton;
        lambdaD = new e1.f_2(792626274, buttonContents2, false);
        ButtonContents buttonContents3 = ButtonContents.ScreenTimeGrantRestOfDayButton;
        lambdaE = new e1.f_2(4148870, buttonContents3, false);
    }
}
