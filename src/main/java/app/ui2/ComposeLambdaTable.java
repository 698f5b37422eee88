package app.ui2;

/**
 * Composable lambdas made once; the keys must stay fixed for remembered state to match.
 */
public abstract class ComposeLambdaTable {
    public static final e1.f_2 lambdaA;
    public static final e1.f_2 lambdaB;
    public static final e1.f_2 lambdaC;

    static {
        ParentalScreenContent parentalScreenContent = ParentalScreenContent.sectionContentA;
        lambdaA = new e1.f_2(247590660, parentalScreenContent, false);
        ParentalScreenContent parentalScreenContent2 = ParentalScreenContent.sectionContentB;
        lambdaB = new e1.f_2(1624412205, parentalScreenContent2, false);
        ButtonContents buttonContents = ButtonContents.TextFieldContent;
        lambdaC = new e1.f_2(280609382, buttonContents, false);
    }
}
