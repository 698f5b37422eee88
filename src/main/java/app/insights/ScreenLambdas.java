package app.insights;

/** Remembered composable lambda instances. */
public abstract class ScreenLambdas {
    /**
     * Fixed keys identify these lambdas; changing them makes them count as different lambdas.
     */
    public static final e1.f_2 firstLambda = new e1.f_2(246193803, ReportPlaceholderContent.firstLambdaContent, false);

    public static final e1.f_2 secondLambda = new e1.f_2(-1240689292, ReportPlaceholderContent.secondLambdaContent, false);
}
