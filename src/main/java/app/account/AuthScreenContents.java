package app.account;

/**
 * Holds composable lambdas for auth buttons and fields, built once when the class loads.
 */
public abstract class AuthScreenContents {
    public static final e1.f_2 confirm;
    public static final e1.f_2 footer;
    public static final e1.f_2 cancel;
    public static final e1.f_2 dismiss;
    public static final e1.f_2 proceed;
    public static final e1.f_2 notice;
    public static final e1.f_2 banner;
    public static final e1.f_2 note;
    public static final e1.f_2 skip;
    public static final e1.f_2 next;
    public static final e1.f_2 subtitle;
    public static final e1.f_2 caption;
    public static final e1.f_2 retry;
    public static final e1.f_2 back;
    public static final e1.f_2 close;
    public static final e1.f_2 label;
    public static final e1.f_2 hint;

    static {
        // Each entry pairs a fixed integer key with one content object; the keys must stay
        // distinct and unchanged, or recomposition cannot match the lambdas.
        AuthButtonContent authButtonContent = AuthButtonContent.confirm;
        int n2 = 1819736884;
        e1.f_2 composableLambda = new e1.f_2(n2, authButtonContent, false);
        confirm = composableLambda;
        AccountFieldContent accountFieldContent = AccountFieldContent.footer;
        n2 = 2053249049;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        footer = composableLambda;
        authButtonContent = AuthButtonContent.cancel;
        n2 = -28872455;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        cancel = composableLambda;
        authButtonContent = AuthButtonContent.dismiss;
        n2 = 147138892;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        dismiss = composableLambda;
        authButtonContent = AuthButtonContent.proceed;
        n2 = -1881504862;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        proceed = composableLambda;
        accountFieldContent = AccountFieldContent.notice;
        n2 = -1247915893;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        notice = composableLambda;
        accountFieldContent = AccountFieldContent.banner;
        n2 = 1183364830;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        banner = composableLambda;
        accountFieldContent = AccountFieldContent.note;
        n2 = -556215738;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        note = composableLambda;
        authButtonContent = AuthButtonContent.skip;
        n2 = -1118464591;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        skip = composableLambda;
        authButtonContent = AuthButtonContent.next;
        n2 = 1453648195;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        next = composableLambda;
        accountFieldContent = AccountFieldContent.subtitle;
        n2 = -448341364;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        subtitle = composableLambda;
        accountFieldContent = AccountFieldContent.caption;
        n2 = -1052901089;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        caption = composableLambda;
        authButtonContent = AuthButtonContent.retry;
        n2 = -584727095;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        retry = composableLambda;
        authButtonContent = AuthButtonContent.back;
        n2 = -2041744572;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        back = composableLambda;
        authButtonContent = AuthButtonContent.close;
        n2 = -1242170043;
        composableLambda = new e1.f_2(n2, authButtonContent, false);
        close = composableLambda;
        accountFieldContent = AccountFieldContent.label;
        n2 = -874872886;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        label = composableLambda;
        accountFieldContent = AccountFieldContent.hint;
        n2 = -1772225900;
        composableLambda = new e1.f_2(n2, accountFieldContent, false);
        hint = composableLambda;
    }
}
