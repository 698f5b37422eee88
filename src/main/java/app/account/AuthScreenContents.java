package app.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds composable lambdas for auth buttons and fields, built once when the class loads.
 */
public abstract class AuthScreenContents {
    public static final ComposableLambda confirm;
    public static final ComposableLambda footer;
    public static final ComposableLambda cancel;
    public static final ComposableLambda dismiss;
    public static final ComposableLambda proceed;
    public static final ComposableLambda notice;
    public static final ComposableLambda banner;
    public static final ComposableLambda note;
    public static final ComposableLambda skip;
    public static final ComposableLambda next;
    public static final ComposableLambda subtitle;
    public static final ComposableLambda caption;
    public static final ComposableLambda retry;
    public static final ComposableLambda back;
    public static final ComposableLambda close;
    public static final ComposableLambda label;
    public static final ComposableLambda hint;

    static {
        // Each entry pairs a fixed integer key with one content object; the keys must stay
        // distinct and unchanged, or recomposition cannot match the lambdas.
        AuthButtonContent authButtonContent = AuthButtonContent.CANCEL;
        int n2 = 1819736884;
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        confirm = composableLambda;
        AccountFieldContent accountFieldContent = AccountFieldContent.NEW_PASSWORD_LABEL;
        n2 = 2053249049;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        footer = composableLambda;
        authButtonContent = AuthButtonContent.SIGN_OUT;
        n2 = -28872455;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        cancel = composableLambda;
        authButtonContent = AuthButtonContent.RESEND_CANCEL;
        n2 = 147138892;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        dismiss = composableLambda;
        authButtonContent = AuthButtonContent.RESEND_EMAIL;
        n2 = -1881504862;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        proceed = composableLambda;
        accountFieldContent = AccountFieldContent.NEW_PASSWORD_HINT;
        n2 = -1247915893;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        notice = composableLambda;
        accountFieldContent = AccountFieldContent.OTHER_NEW_PASSWORD_LABEL;
        n2 = 1183364830;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        banner = composableLambda;
        accountFieldContent = AccountFieldContent.OTHER_NEW_PASSWORD_HINT;
        n2 = -556215738;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        note = composableLambda;
        authButtonContent = AuthButtonContent.EMAIL_CODE_CANCEL;
        n2 = -1118464591;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        skip = composableLambda;
        authButtonContent = AuthButtonContent.PASSWORD_CANCEL;
        n2 = 1453648195;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        next = composableLambda;
        accountFieldContent = AccountFieldContent.EMAIL_CODE_LABEL;
        n2 = -448341364;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        subtitle = composableLambda;
        accountFieldContent = AccountFieldContent.EMAIL_LABEL;
        n2 = -1052901089;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        caption = composableLambda;
        authButtonContent = AuthButtonContent.SIGN_UP_WITH_EMAIL;
        n2 = -584727095;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        retry = composableLambda;
        authButtonContent = AuthButtonContent.LOG_IN_WITH_EMAIL;
        n2 = -2041744572;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        back = composableLambda;
        authButtonContent = AuthButtonContent.YOUTUBE_SIGN_IN_ALSO;
        n2 = -1242170043;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, authButtonContent);
        close = composableLambda;
        accountFieldContent = AccountFieldContent.GOOGLE_ICON;
        n2 = -874872886;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        label = composableLambda;
        accountFieldContent = AccountFieldContent.DISPLAY_NAME_LABEL;
        n2 = -1772225900;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(n2, false, accountFieldContent);
        hint = composableLambda;
    }
}
