package app.insights;

/** Remembered composable lambda instances. */
public abstract class OverviewLambdas {
    /**
     * Each key must stay stable and distinct; the content objects come from two holder classes.
     */
    public static final e1.f_2 lambda0 = new e1.f_2(-1929798750, ReportPlaceholderContent.lambda0Content, false);

    public static final e1.f_2 lambda1 = new e1.f_2(-863956226, ReportPlaceholderContent.lambda1Content, false);

    public static final e1.f_2 lambda2 = new e1.f_2(285876061, ReportPlaceholderContent.lambda2Content, false);

    public static final e1.f_2 lambda3 = new e1.f_2(1464894925, ReportsListItems.lambda3Content, false);

    public static final e1.f_2 lambda4 = new e1.f_2(1931774057, ReportsListItems.lambda4Content, false);

    public static final e1.f_2 lambda5 = new e1.f_2(376139368, ReportsListItems.lambda5Content, false);

    public static final e1.f_2 lambda6 = new e1.f_2(1380923789, ReportsListItems.lambda6Content, false);
}
