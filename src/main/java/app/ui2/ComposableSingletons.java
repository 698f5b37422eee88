package app.ui2;

/**
 * Seven content lambdas built once at class load; each numeric key must stay unique and stable
 * across builds.
 */
public abstract class ComposableSingletons {
    public static final e1.f_2 HeaderLambda;
    public static final e1.f_2 TitleLambda;
    public static final e1.f_2 SubtitleLambda;
    public static final e1.f_2 ActionLambda;
    public static final e1.f_2 ContentLambda;
    public static final e1.f_2 LeadingLambda;
    public static final e1.f_2 TrailingLambda;

    static {
        ParentalScreenContent headerContent = ParentalScreenContent.youtubeAccount;
        HeaderLambda = new e1.f_2(1269394110, headerContent, false);
        ParentalScreenContent titleContent = ParentalScreenContent.arrowBackIcon;
        TitleLambda = new e1.f_2(2082557085, titleContent, false);
        ParentalScreenContent subtitleContent = ParentalScreenContent.arrowForwardIcon;
        SubtitleLambda = new e1.f_2(-1360835476, subtitleContent, false);
        ParentalScreenContent actionContent = ParentalScreenContent.defaultContent;
        ActionLambda = new e1.f_2(-1720564523, actionContent, false);
        // The last three entries wrap button contents rather than screen content.
        ButtonContents contentButton = ButtonContents.DoneButtonDefault;
        ContentLambda = new e1.f_2(301808396, contentButton, false);
        SignInButtonContent leadingContent = SignInButtonContent.retryButton;
        LeadingLambda = new e1.f_2(1308370989, leadingContent, false);
        SignInButtonContent trailingContent = SignInButtonContent.cancelButton;
        TrailingLambda = new e1.f_2(-1710177670, trailingContent, false);
    }
}
