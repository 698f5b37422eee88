package app.ui2;

/**
 * Holds three content lambdas built once at class load and shared by every caller.
 */
public abstract class SharedComposables {
    public static final e1.f_2 HeaderLambda;
    public static final e1.f_2 LabelLambda;
    public static final e1.f_2 IconLambda;

    static {
        ParentalScreenContent headerContent = ParentalScreenContent.watchHistoryLoadingError;
        // Each key number is fixed and must stay distinct, since it identifies the lambda to the
        // composer.
        HeaderLambda = new e1.f_2(234729490, headerContent, false);
        ParentalScreenContent labelContent = ParentalScreenContent.loadingSpinnerThird;
        LabelLambda = new e1.f_2(-461269815, labelContent, false);
        ParentalScreenContent iconContent = ParentalScreenContent.noWatchHistory;
        IconLambda = new e1.f_2(793512202, iconContent, false);
    }
}
